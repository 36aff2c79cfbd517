/*
 * Converts dp values to whole pixels using the system display metrics. It also holds small helpers
 * that post a Runnable through AppRuntime and map a boolean to 1 or 0.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue
import com.vallenix.android.common.AppRuntime

object DimensionUtils {
    @JvmStatic
    fun dpToPxDouble(dp: Double): Int {
        return dpToPxFloat(dp.toFloat())
    }

    @JvmStatic
    fun dpToPxFloat(dp: Float): Int {
        // toInt truncates toward zero, so 1.5 dp at density 3.0 gives 4.5 and then 4 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
    }

    @JvmStatic
    fun dpToPxInt(dp: Int): Int {
        return dpToPxFloat(dp.toFloat())
    }

    @JvmStatic
    fun postToMainThread(runnable: Runnable) {
        AppRuntime.getInstance().post(runnable)
    }

    /**
     * true 返回 1，false 返回 0
     */
    @JvmStatic
    fun booleanToInt(boolean: Boolean): Int {
        return if (boolean) 1 else 0
    }
}

/** The extension form of [DimensionUtils.dpToPxInt] that some callers use (`4.dpToPxInt()`). */
fun Int.dpToPxInt(): Int = DimensionUtils.dpToPxInt(this)

/** dp in pixels (`150f.dp`). */
val Float.dp: Int
    get() = DimensionUtils.dpToPxFloat(this)
