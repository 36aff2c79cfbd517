/*
 * One shared instance holds a Handler on the main Looper; post queues each Runnable to run later
 * on that thread, in the order posted.
 */
package com.vallenix.android.common;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the app's main thread. */
public final class AppExecutor {
    private static final AppExecutor INSTANCE = new AppExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AppExecutor getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
