/*
 * Returns an activity's current window bounds in pixels from WindowMetrics; this needs API level
 * 30 (R) or higher.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.R)
object WindowBoundsHelper {

  fun getWindowBounds(activity: Activity): Rect {
    val windowMetrics = activity.windowManager.currentWindowMetrics
    return windowMetrics.bounds
  }
}
