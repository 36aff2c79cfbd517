package unnamed

import android.app.Activity

/** The app's page in the app stores of the device (AppHolder.get()). */
object ShareTracker {
    @JvmStatic
    fun openRatePage(activity: Activity) {
        activity.startActivity(AppHolder.marketIntent(activity))
    }
}
