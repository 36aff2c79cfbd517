package com.vallenix.android.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A button of text on a rounded background: the layout gives the background, or the code sets a
 * fill colour and a corner radius (the setters chain).
 */
class RoundCornerButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var fillColor = 0
    private var cornerRadius = 0f

    fun setFillColor(color: Int): RoundCornerButton {
        fillColor = color
        applyBackground()
        return this
    }

    fun setCornerRadius(radius: Float): RoundCornerButton {
        cornerRadius = radius
        applyBackground()
        return this
    }

    private fun applyBackground() {
        val shape = GradientDrawable()
        shape.setColor(fillColor)
        shape.setCornerRadius(cornerRadius)
        background = shape
    }
}
