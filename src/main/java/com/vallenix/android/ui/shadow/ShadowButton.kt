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

    /** A border of that width in pixels, in the text's colour; 0 for none. */
    fun setStrokeWidth(width: Int) {
        fill.setStroke(width, currentTextColor)
        background = fill
    }
}
