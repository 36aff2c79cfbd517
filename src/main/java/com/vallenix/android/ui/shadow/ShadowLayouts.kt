package com.vallenix.android.ui.shadow

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/** The containers of the shadow family, as the app's layouts use them. */
class ShadowConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /** The card: the bounds, drawn with rounded corners, inside a shadow on some of its sides. */
    private val radii = FloatArray(8)
    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    private var shadowSpread = 0f
    private var shadowColor = 0
    private var shadowSides = 0
    private var shadowBlur = BlurMaskFilter.Blur.NORMAL
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    fun setCornerRadius(radius: Int) {
        setCornerRadii(radius, radius, radius, radius)
    }

    private val fill = android.graphics.drawable.GradientDrawable()

    /** A background of one colour, inside the card's rounded corners. */
    fun setFillColor(color: Int) {
        fill.setColor(color)
        background = fill
    }

    /** A 1px border of that colour around the background of [setFillColor]; 0 for none. */
    fun setStrokeColor(color: Int) {
        fill.setStroke(if (color == 0) 0 else 1, color)
        background = fill
    }

    /** A background of a gradient from startColor to endColor at that angle (0: left to right). */
    fun setGradient(startColor: Int, endColor: Int, angle: Int) {
        background = gradientDrawable(startColor, endColor, angle)
    }

    /** The radii of the top-left, top-right, bottom-right and bottom-left corners. */
    fun setCornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        intArrayOf(topLeft, topRight, bottomRight, bottomLeft).forEachIndexed { i, r ->
            radii[2 * i] = r.toFloat()
            radii[2 * i + 1] = r.toFloat()
        }
        invalidate()
    }

    /**
     * A shadow of blur radius, offset, spread and colour, on the sides set in sides (1 left,
     * 2 top, 4 right, 8 bottom): the card is inset by the spread on those sides.
     */
    fun setShadow(radius: Int, dx: Int, dy: Int, spread: Int, color: Int, sides: Byte, blur: BlurMaskFilter.Blur) {
        shadowRadius = radius.toFloat()
        shadowDx = dx.toFloat()
        shadowDy = dy.toFloat()
        shadowSpread = spread.toFloat()
        shadowColor = color
        shadowSides = sides.toInt()
        shadowBlur = blur
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        val s = shadowSpread
        val card = RectF(if (shadowSides and 1 != 0) s else 0f, if (shadowSides and 2 != 0) s else 0f,
            width - if (shadowSides and 4 != 0) s else 0f, height - if (shadowSides and 8 != 0) s else 0f)
        if (shadowRadius > 0 && shadowColor != 0) {
            path.reset()
            path.addRoundRect(RectF(card).apply { offset(shadowDx, shadowDy) }, radii, Path.Direction.CW)
            paint.color = shadowColor
            paint.maskFilter = BlurMaskFilter(shadowRadius, shadowBlur)
            canvas.drawPath(path, paint)
        }
        path.reset()
        path.addRoundRect(card, radii, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restore()
    }
}

class ShadowFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

open class ShadowLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val fill = android.graphics.drawable.GradientDrawable()

    /** A background of one colour. */
    fun setFillColor(color: Int) {
        fill.setColor(color)
        background = fill
    }
}
