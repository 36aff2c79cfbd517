package unnamed

import android.content.res.Resources
import android.util.TypedValue
import com.vallenix.android.common.AppRuntime

fun dpToPxDouble(dp: Double): Int {
    return dpToPxFloat(dp.toFloat())
}

fun dpToPxFloat(dp: Float): Int {
    // toInt truncates, so 1.5 px becomes 1. The system display metrics are used, not those of a
    // context.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
}

fun dpToPxInt(dp: Int): Int {
    return dpToPxFloat(dp.toFloat())
}

fun postToMainThread(runnable: Runnable) {
    AppRuntime.getInstance().post(runnable)
}

/**
 * true 返回 1，false 返回 0
 */
fun booleanToInt(boolean: Boolean): Int {
    return if (boolean) 1 else 0
}
