package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/** The screen behind a context or a view. */
object ActivityUtils {
    /** The activity that context is or wraps, or null (an application context). */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    /** The activity that shows view. */
    @JvmStatic
    fun getActivity(view: View): Activity? = getActivity(view.context)
}
