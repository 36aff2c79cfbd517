package unnamed

import android.app.Activity
import com.vallenix.android.common.activity.FbActivity

/**
 * Screen-level helpers of the runtime: page enter and leave events, and the way home.
 */
object ActivityHelper {

    @JvmStatic
    fun onEnter(activity: FbActivity) {
        EventLogger.getInstance().addParam("page", activity.javaClass.simpleName).log("page.enter")
    }

    @JvmStatic
    fun onLeave(activity: FbActivity) {
        EventLogger.getInstance().addParam("page", activity.javaClass.simpleName).log("page.leave")
    }

    /** Opens the home screen; with lectureTab it opens on the bake-course goods tab. */
    @JvmStatic
    fun toHome(activity: Activity, lectureTab: Boolean) {
        Router.getInstance().openUrl(activity, if (lectureTab) "/home?tab=lecture" else "/home")
    }
}
