package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.vallenix.android.business.upgrade.VersionInfo;

/**
 * Tells the user that a newer version is out: a dialog over the screen that asked. Without a
 * live screen (or without a version) there is no one to tell, and nothing happens.
 */
public class UpgradeHandler {

    public void handle(Context context, VersionInfo versionInfo) {
        if (versionInfo == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setPositiveButton("知道了", null)
                .show();
    }
}
