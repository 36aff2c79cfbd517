package com.vallenix.android.ui.shadow

import android.graphics.drawable.GradientDrawable

/**
 * A gradient from startColor to endColor in the direction of angle, in degrees counter-clockwise
 * from left-to-right (90: from the bottom up), as the shadow views' setGradient draws it.
 */
internal fun gradientDrawable(startColor: Int, endColor: Int, angle: Int): GradientDrawable {
    val orientation = when (((angle % 360) + 360) % 360 / 45) {
        0 -> GradientDrawable.Orientation.LEFT_RIGHT
        1 -> GradientDrawable.Orientation.BL_TR
        2 -> GradientDrawable.Orientation.BOTTOM_TOP
        3 -> GradientDrawable.Orientation.BR_TL
        4 -> GradientDrawable.Orientation.RIGHT_LEFT
        5 -> GradientDrawable.Orientation.TR_BL
        6 -> GradientDrawable.Orientation.TOP_BOTTOM
        else -> GradientDrawable.Orientation.TL_BR
    }
    return GradientDrawable(orientation, intArrayOf(startColor, endColor))
}
