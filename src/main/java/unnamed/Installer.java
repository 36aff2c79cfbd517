package unnamed;

import android.app.Application;

/**
 * Installs the app's default API host (AppBootstrap passes ApiHosts.DEFAULT) for the modules set
 * up after it.
 */
public final class Installer {
    private static volatile String host;

    private Installer() {
    }

    public static void install(Application app, String defaultHost) {
        host = defaultHost;
    }
}
