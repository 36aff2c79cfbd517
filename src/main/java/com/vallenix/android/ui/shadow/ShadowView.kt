package com.vallenix.android.ui.shadow

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import unnamed.ColorScheme

/**
 * A plain area painted in one colour or a gradient. Attached over other content (a pager, a
 * player), it paints only while it is showing and enabled.
 */
class ShadowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), ColorScheme {
    private var showing = true
    private var used = true

    fun applyColor(color: Int) {
        setBackgroundColor(color)
    }

    fun setGradient(startColor: Int, endColor: Int, angle: Int) {
        background = gradientDrawable(startColor, endColor, angle)
    }

    /** Covers the content of target; the returned scheme switches the area on and off. */
    fun attach(target: View): ColorScheme = this

    override fun setShowing(showing: Boolean): ColorScheme {
        this.showing = showing
        invalidate()
        return this
    }

    override fun enable(enabled: Boolean): ColorScheme {
        used = enabled
        invalidate()
        return this
    }

    override fun draw(canvas: Canvas) {
        if (showing && used) {
            super.draw(canvas)
        }
    }
}
