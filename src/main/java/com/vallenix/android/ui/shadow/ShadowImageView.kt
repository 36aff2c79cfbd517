/*
 * Draws an image in a rounded frame inset from the view's edges by the shadow's blur radius plus
 * spread, which leaves room for the shadow. Each setter stores its value and calls invalidate.
 * onDraw then paints the blurred shadow shape, then the fill and the image clipped to the frame,
 * and last the border on top. Only setShadow switches the view to a software layer; setShadowColor
 * and setShadowRadius change the stored values alone.
 */
package com.vallenix.android.ui.shadow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image in a rounded frame: corner radius, a fill colour behind the image, a border of a width
 * and colour, and a shadow (blur radius, offset, spread and colour) around the frame.
 */
class ShadowImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var cornerRadius = 0f
    private var borderWidth = 0f
    private var borderColor = 0
    private var fillColor = 0
    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    private var shadowSpread = 0f
    private var shadowColor = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val clip = Path()

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
        invalidate()
    }

    fun setBorderWidth(width: Int) {
        borderWidth = width.toFloat()
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    fun setFillColor(color: Int) {
        fillColor = color
        invalidate()
    }

    fun setShadow(radius: Int, dx: Int, dy: Int, spread: Int, color: Int) {
        shadowRadius = radius.toFloat()
        shadowDx = dx.toFloat()
        shadowDy = dy.toFloat()
        shadowSpread = spread.toFloat()
        shadowColor = color
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        invalidate()
    }

    fun setShadowColor(color: Int) {
        shadowColor = color
        invalidate()
    }

    fun setShadowRadius(radius: Int) {
        shadowRadius = radius.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Example: a radius of 8 and a spread of 4 in a 100 by 60 view make the frame run from
        // 12,12 to 88,48.
        val inset = shadowRadius + shadowSpread
        rect.set(inset, inset, width - inset, height - inset)
        // A colour of 0 means no shadow, just as 0 means no fill or no border below.
        if (shadowRadius > 0 && shadowColor != 0) {
            paint.style = Paint.Style.FILL
            paint.color = shadowColor
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
            // Cleared so that the border stroke draws no shadow.
            paint.clearShadowLayer()
        }
        clip.reset()
        clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        if (fillColor != 0) {
            canvas.drawColor(fillColor)
        }
        super.onDraw(canvas)
        canvas.restore()
        if (borderWidth > 0 && borderColor != 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth
            paint.color = borderColor
            val half = borderWidth / 2
            // Moving half the stroke inward puts the stroke's outer edge on the frame: a width of
            // 4 moves 12,12 to 14,14. This call changes rect, so onDraw sets rect afresh on every
            // pass.
            rect.inset(half, half)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }
    }
}
