/*
 * Stand-in: the live engine SDK's factory (see com.vallenix.android.truman.engine.LiveEngine). It
 * makes an engine whose camera frames have the size that the media config (JSON) gives video kind 0.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.vallenix.android.truman.engine.LiveEngine;
import com.vallenix.android.truman.engine.MediaConfig;

public class LiveEngineManager {
    private static final LiveEngineManager INSTANCE = new LiveEngineManager();

    public static LiveEngineManager getInstance() {
        return INSTANCE;
    }

    public LiveEngine createLiveEngine(Context context, String appId, String appVersion, int flags, String mediaConfig) {
        MediaConfig.VideoConstraint camera = new Gson().fromJson(mediaConfig, MediaConfig.class).videoConstraints.get(0);
        return new LiveEngine(camera.encodeWidth, camera.encodeHeight);
    }

    public void releaseLiveEngine(LiveEngine engine) {
        engine.release();
    }
}
