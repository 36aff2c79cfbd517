package unnamed

import android.content.Context

object ContextUtils {
    /** A context that can still show something: not a screen that is finishing or destroyed. */
    @JvmStatic
    fun isValid(context: Context?): Boolean {
        val activity = ActivityUtils.getActivity(context ?: return false) ?: return true
        return !(activity.isFinishing || activity.isDestroyed)
    }
}
