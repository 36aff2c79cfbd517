package unnamed;

import android.content.Context;

import com.vallenix.android.business.upgrade.VersionInfo;

/**
 * Holds what the upgrade check asks of the app (AppBootstrap sets it): the running version, the
 * app's name and product id, and what to do with a newer version.
 */
public class UpgradeManager {
    private static final UpgradeManager INSTANCE = new UpgradeManager();

    private UpgradeCallback callback;

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(UpgradeCallback callback) {
        this.callback = callback;
    }

    public UpgradeCallback getCallback() {
        return callback;
    }

    public interface UpgradeCallback {
        String getVersionName();

        String getAppName();

        int getProductId();

        void handleUpgrade(Context context, VersionInfo versionInfo);
    }
}
