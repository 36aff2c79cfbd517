package unnamed;

/** Numbered events of the ke screens, with an optional key and value, sent through the app's event log. */
public class EventTracker {

    public static void track(long eventId) {
        EventLogger.getInstance().log(String.valueOf(eventId));
    }

    public static void track(long eventId, String key, String value) {
        EventLogger.getInstance().addParam(key, value).log(String.valueOf(eventId));
    }
}
