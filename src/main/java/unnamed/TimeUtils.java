package unnamed;

/** The time row of the chat. */
public class TimeUtils {
    /** An IM time (seconds since 1970) as the lists show a moment, e.g. "2024-05-01 18:30". */
    public static String format(long seconds) {
        return TimeFormatter.format(seconds * 1000L);
    }
}
