/*
 * Reports whether an activity is in multi-window mode, usable only on API 24 (N) and above.
 */
package unnamed

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.N)
object MultiWindowChecker {

    fun isInMultiWindow(activity: Activity): Boolean = activity.isInMultiWindowMode
}
