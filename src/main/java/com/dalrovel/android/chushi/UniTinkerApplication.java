/*
 * Starts the app through Tinker, naming the delegate application class and loader class to load.
 */
package com.dalrovel.android.chushi;

import com.tencent.tinker.loader.app.TinkerApplication;

public class UniTinkerApplication extends TinkerApplication {
    public UniTinkerApplication() {
        super(15, "com.dalrovel.android.chushi.UniApplication",
                "com.dalrovel.android.chushi.FbTinkerLoader", false);
    }
}
