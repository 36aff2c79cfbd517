/*
 * Stand-in for the sharing SDK's start-up. No sharing service is rebuilt: init() keeps the
 * application for ShareManager.
 */
package unnamed;

import android.app.Application;

public class ShareInitializer {
    private static volatile Application application;

    public void init(Application app) {
        application = app;
    }
}
