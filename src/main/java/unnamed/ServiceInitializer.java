package unnamed;

import android.app.Application;

/**
 * The app-wide set-up step of the service layer in AppBootstrap.initAll: it keeps the application
 * for that layer; the app has nothing more to set up there.
 */
public class ServiceInitializer {
    private static final ServiceInitializer INSTANCE = new ServiceInitializer();

    private Application application;

    public static ServiceInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }
}
