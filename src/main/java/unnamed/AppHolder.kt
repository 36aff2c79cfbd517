package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import com.blankj.utilcode.util.Utils

/** The app stores on the device that can show this app's page. */
object AppHolder {
    fun marketIntent(context: Context): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))

    @JvmStatic
    fun get(): List<ResolveInfo> {
        val app = Utils.getApp()
        return app.packageManager.queryIntentActivities(marketIntent(app), 0)
    }
}
