package com.vallenix.android.ui.shadow

import android.content.Context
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
}
