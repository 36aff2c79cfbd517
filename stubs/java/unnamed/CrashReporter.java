/*
 * Stand-in for the crash reporting SDK. No crash service is rebuilt: init() installs, once, an
 * uncaught-exception handler that logs the crash and hands it on to the handler that was there
 * before (so the process still ends as it would have).
 */
package unnamed;

import android.app.Application;
import android.util.Log;

public class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();
    private static final String TAG = "CrashReporter";

    private boolean installed;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application app) {
        if (installed) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e(TAG, "crash in " + thread.getName(), throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
        installed = true;
    }
}
