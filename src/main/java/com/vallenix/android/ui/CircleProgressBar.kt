/*
 * Draws a ring as a faint full track with a dark arc over it. The arc starts at the top and sweeps
 * clockwise by progress times 360 degrees.
 */
package com.vallenix.android.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring filled clockwise from the top by the progress (0 to 1). */
class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progress = 0f
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 2
    }
    private val bounds = RectF()

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the ring
        // inside the view: at density 2 the stroke is 4px and the inset 2px.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        paint.color = 0x33212121
        canvas.drawOval(bounds, paint)
        paint.color = 0xFF212121.toInt()
        canvas.drawArc(bounds, -90f, 360 * progress, false, paint)
    }
}
