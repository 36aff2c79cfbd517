package unnamed;

import android.util.Log;

/** The bodies of AppLogger's methods: the logger's debug tag before the caller's tag. */
public final class AppLoggerHelper {
    private AppLoggerHelper() {
    }

    public static void logWarn(AppLogger logger, String tag, String msg) {
        Log.w(logger.getDebugTag(), tag + ": " + msg);
    }

    public static void logDebug(AppLogger logger, String tag, String msg) {
        Log.d(logger.getDebugTag(), tag + ": " + msg);
    }

    public static String getDebugTag(AppLogger logger) {
        return logger.getClass().getSimpleName();
    }
}
