package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The parameters that the statistics of the screens after this one carry (course, lecture set, province). */
public class StatisticsUtil {
    private static final Map<String, String> PARAMS = new HashMap<>();

    public static void setParam(String key, Object value) {
        PARAMS.put(key, String.valueOf(value));
    }
}
