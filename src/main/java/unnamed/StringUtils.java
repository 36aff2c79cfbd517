package unnamed;

/** Checks of texts that may be null. */
public class StringUtils {
    /** Null or no characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Null, or only white space. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
