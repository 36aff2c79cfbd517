package com.vallenix.android.ui.shadow

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A plain area painted in one colour or a gradient. */
class ShadowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun applyColor(color: Int) {
        setBackgroundColor(color)
    }

    fun setGradient(startColor: Int, endColor: Int, angle: Int) {
        background = gradientDrawable(startColor, endColor, angle)
    }
}
