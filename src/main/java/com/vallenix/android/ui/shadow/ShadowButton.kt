package com.vallenix.android.ui.shadow

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text on a background of one colour or a gradient. */
open class ShadowButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    fun setGradient(startColor: Int, endColor: Int, angle: Int) {
        background = gradientDrawable(startColor, endColor, angle)
    }

    private val fill = GradientDrawable()

    /** A background of one colour (with the stroke of [setStrokeWidth]). */
    fun setFillColor(color: Int) {
        fill.setColor(color)
        background = fill
    }

    /**
     * A glow of that blur radius, offset and colour, drawn as the text's shadow layer (the spread
     * is not drawn); a radius of 0 removes it.
     */
    fun setShadow(radius: Int, dx: Int, dy: Int, spread: Int, color: Int) {
        if (radius <= 0 || color == 0) {
            setShadowLayer(0f, 0f, 0f, 0)
        } else {
            setShadowLayer(radius.toFloat(), dx.toFloat(), dy.toFloat(), color)
        }
    }

    /** A border of that width in pixels, in the text's colour; 0 for none. */
    fun setStrokeWidth(width: Int) {
        fill.setStroke(width, currentTextColor)
        background = fill
    }
}
