package unnamed;

import com.google.gson.Gson;

/** JSON of an object through Gson. */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
