/*
 * A text view that switches between a collapsed line limit and unlimited lines on each click, and
 * rewrites its displayed text to fit. setText stores the original text, and updateText rebuilds
 * the shown text from it whenever the text, size or limit changes. It either cuts the text to the
 * current limit and appends the expand icon, or shows the full text with a 180-degree rotated copy
 * of the icon. The collapsed limit is changed only through the public setMaxLines; toggling calls
 * the superclass directly, so the collapsed limit survives.
 */
package com.vallenix.android.home.home.goods

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SpanUtils
import android.graphics.Canvas
import kotlin.math.ceil

/**
 * 点击可在折叠与展开之间切换的TextView，折叠时显示的行数取自maxLines。
 */
class ExpandableTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var originalText: CharSequence? = null

    private var flippedExpandIcon: Drawable? = null

    private var bufferType: BufferType = BufferType.NORMAL

    private var collapsedMaxLines = 2


    init {
        // Captures the line limit from the XML attributes as the collapsed limit.
        collapsedMaxLines = maxLines
        setOnClickListener { onToggleClick(it) }
    }

    private fun onToggleClick(view: View?) {
        // Example with a collapsed limit of 2: maxLines 2 expands to Int.MAX_VALUE, and the next
        // click, seeing Int.MAX_VALUE, collapses back to 2; -1 means no limit is set, so it always
        // collapses.
        if (maxLines != -1 && maxLines <= collapsedMaxLines) {
            super.setMaxLines(Int.MAX_VALUE)
        } else {
            super.setMaxLines(collapsedMaxLines)
        }
        updateText()
    }

    private fun toBitmap(drawable: Drawable): Bitmap {
        val bitmap: Bitmap
        if (drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
        } else {
            // Drawables that are not bitmaps are rendered at their intrinsic size into a new
            // ARGB_8888 bitmap.
            bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth, drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
            )
            drawable.apply { setBounds(0, 0, bitmap.width, bitmap.height) }.draw(Canvas(bitmap))
        }
        return bitmap
    }

    var expandIcon: Drawable? = null
        set(value) {
            field = value
            // Keeps a 180-degree rotated copy for the expanded state; clearing the icon clears the
            // copy too.
            this.flippedExpandIcon =
                    value?.let {
                        val matrix = Matrix()

                        val image: Bitmap = toBitmap(value)
                        matrix.setRotate(180f)
                        val dst = Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
                        BitmapDrawable(resources, dst)
                    }
        }

    private fun updateText() {
        // Nothing is rewritten until a layout exists, or when the laid-out text has fewer lines
        // than the collapsed limit.
        val textLayout = this.layout ?: return
        val layoutLines = textLayout.lineCount
        if (layoutLines <= 0 || layoutLines < collapsedMaxLines) {
            return
        }

        val expandIcon = expandIcon
        val iconWidth = expandIcon?.let { it.minimumWidth } ?: 0
        if (TextUtils.isEmpty(originalText)) {
            return
        }

        val ellipsize: CharSequence? = originalText
        val textWidth = paint.measureText(ellipsize.toString())
        val contentWidth = (measuredWidth - paddingLeft - paddingRight)
        // The line estimate divides the single-line text width by the content width: 750 px of
        // text in 300 px gives ceil(2.5) = 3 lines; a zero width, before measuring, gives 0 lines.
        val textLines = if (contentWidth == 0) {
            0
        } else {
            ceil(textWidth / contentWidth).toInt()
        }

        val maxLines = getMaxLines()
        ellipsize?.let {
            val result: CharSequence =
                    when {
                        textLines > maxLines -> {
                            // 截断到最大行数，并为图标留出宽度
                            val widths = floatArrayOf(0.0f)
                            // Fits as many characters as fill maxLines full lines minus the icon
                            // width, e.g. 2 × 300 − 24 = 576 px.
                            val breakIndex = paint.breakText(
                                    it, 0, ellipsize.length, true,
                                    (maxLines * contentWidth - iconWidth).toFloat(), widths
                            )

                            ellipsize.toString().substring(0, breakIndex).let { truncated ->
                                expandIcon?.let {
                                    SpanUtils()
                                            .append(truncated)
                                            .appendImage(expandIcon)
                                            .create()
                                } ?: truncated
                            }

                        }
                        textLines <= collapsedMaxLines -> it
                        else -> flippedExpandIcon?.let { icon ->
                            SpanUtils()
                                    .append(ellipsize.toString())
                                    .appendImage(icon)
                                    .create()
                        } ?: ellipsize.toString()
                    }
            // super.setText is used so the altered text does not overwrite originalText and does
            // not start another update.
            super.setText(result, bufferType)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateText()
    }

    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        collapsedMaxLines = maxLines
        if (maxLines == -1 || maxLines == Integer.MAX_VALUE) {
            this.setText(originalText)
        }
    }

    override fun setText(text: CharSequence, type: BufferType) {
        bufferType = type
        super.setText(text, type)
        this.originalText = text
        updateText()
    }

}
