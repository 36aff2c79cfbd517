/*
 * Extension helpers that parse a color string into an int color and turn a Boolean into a View
 * visibility constant.
 */
package unnamed

import android.graphics.Color
import android.view.View

/**
 * 颜色与可见性相关转换
 */
object ColorViewUtils {

    fun String.parseColor() = Color.parseColor(this)

    fun Boolean.visibleOrGone() = if (this) View.VISIBLE else View.GONE

    fun Boolean.visibleOrInvisible() = if (this) View.VISIBLE else View.INVISIBLE
}
