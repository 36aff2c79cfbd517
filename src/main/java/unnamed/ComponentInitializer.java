package unnamed;

import android.app.Application;

/**
 * The app-wide set-up step of the component layer in AppBootstrap.initAll: it keeps the application
 * for that layer; the app has nothing more to set up there.
 */
public class ComponentInitializer {
    private static final ComponentInitializer INSTANCE = new ComponentInitializer();

    private Application application;

    public static ComponentInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }
}
