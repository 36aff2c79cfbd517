package unnamed;

import android.app.Application;

/**
 * The app-wide set-up step of the module layer in AppBootstrap.initAll: it keeps the application
 * for that layer; the app has nothing more to set up there.
 */
public class ModuleInitializer {
    private static final ModuleInitializer INSTANCE = new ModuleInitializer();

    private Application application;

    public static ModuleInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }
}
