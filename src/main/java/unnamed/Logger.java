package unnamed;

import android.util.Log;

/**
 * The app's log: messages by tag, and exceptions under the class of the object that met them.
 */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logException(Object source, Throwable throwable) {
        Log.w(source == null ? "Logger" : source.getClass().getSimpleName(), throwable);
    }
}
