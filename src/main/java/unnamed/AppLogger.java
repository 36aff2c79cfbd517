package unnamed;

/** A class that writes to the app's log under its own debug tag (AppLoggerHelper gives the shared bodies). */
public interface AppLogger {
    void logWarn(String tag, String msg);

    void logDebug(String tag, String msg);

    String getDebugTag();
}
