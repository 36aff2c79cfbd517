package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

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

    /** Whether the activity is neither finishing nor destroyed. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}

/** Whether the screen is in the foreground (resumed). */
val Activity.isForeground: Boolean
    get() = (this as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
