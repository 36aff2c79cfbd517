package unnamed;

import com.google.gson.Gson;
import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

/** JSON of an object through Gson. */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * The object of a JSON text. A class with a generated Moshi adapter (@JsonClass), whose JSON
     * names it declares for Moshi, is read by the app's Moshi.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (type.isAnnotationPresent(JsonClass.class)) {
            Moshi moshi = JsonUtils.getMoshiOrNull();
            try {
                return (moshi != null ? moshi : new Moshi.Builder().build()).adapter(type).fromJson(json);
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
