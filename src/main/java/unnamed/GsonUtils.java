package unnamed;

import com.google.gson.Gson;
import com.squareup.moshi.JsonClass;

import java.lang.reflect.Type;

/** JSON of an object through Gson. */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * The object of a JSON text. A class with a generated Moshi adapter (@JsonClass), whose JSON
     * names it declares for Moshi, is read as the app reads its JSON (JsonUtils).
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (type.isAnnotationPresent(JsonClass.class)) {
            return JsonUtils.fromJson(json, type);
        }
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
