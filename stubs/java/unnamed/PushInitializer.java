/*
 * Stand-in for the push service SDK's start-up. No push service is rebuilt: init() keeps the
 * application and marks push as started; no message ever arrives.
 */
package unnamed;

import android.app.Application;

public class PushInitializer {
    private static final PushInitializer INSTANCE = new PushInitializer();

    private Application application;
    private boolean started;

    public static PushInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
