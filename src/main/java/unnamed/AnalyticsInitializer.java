package unnamed;

import android.app.Application;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Starts the SensorsAnalytics SDK once. The code names no report server, so none is set: the SDK
 * keeps its events on the device and sends nothing.
 */
public class AnalyticsInitializer {
    private static final AnalyticsInitializer INSTANCE = new AnalyticsInitializer();

    private boolean started;

    public static AnalyticsInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application app) {
        if (started) {
            return;
        }
        SensorsDataAPI.startWithConfigOptions(app, new SAConfigOptions(null));
        started = true;
    }
}
