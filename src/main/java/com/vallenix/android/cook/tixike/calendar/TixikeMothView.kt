/*
 * Draws each day cell of a month page: a filled circle behind the selected day, the day number,
 * and, on unselected days, a centred row of small dots with one dot per scheme. onLoopStart stores
 * the cell centre before a cell is drawn, and the scheme, selected and text drawing all position
 * themselves from that shared centre.
 */
package com.vallenix.android.cook.tixike.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.vallenix.android.ui.haibin.calendarview.Calendar
import com.vallenix.android.ui.haibin.calendarview.MonthView
import unnamed.DimensionUtils

class TixikeMothView(context: Context?) : MonthView(context) {
    /**
     * Set by onLoopStart for each cell and read by every draw method.
     */
    private var centerX = 0f
    private var centerY = 0f

    private val paint = Paint()
    private val dotSize = DimensionUtils.dpToPxInt(4)
    private val dotRadius = dotSize / 2f
    private val dotTopOffset = DimensionUtils.dpToPxInt(11)
    private val dotSpacing = DimensionUtils.dpToPxInt(2)
    private val selectedCircleSize = DimensionUtils.dpToPxInt(30)

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, mSelectedPaint)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
    }

    override fun onLoopStart(paddingLeft: Int, paddingTop: Int) {
        // mItemWidth / 2 is integer division, so with paddingLeft 0 and a width of 101 the centre
        // is 50.
        centerX = (paddingLeft + mItemWidth / 2).toFloat()
        centerY = (paddingTop + mItemHeight / 2).toFloat()
    }

    override fun onPreviewHook() {
        // Scheme paint is switched to outline style before drawing.
        mSchemePaint.style = Paint.Style.STROKE
    }

    override fun onDrawScheme(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
    ) {
        // The selected day shows only its circle and number, with no dots.
        if (isSelected(calendar)) {
            return
        }
        // The row is n dots plus n-1 gaps wide; with 3 dots of 8 px and gaps of 4 px it is 32 px,
        // so it starts 16 px left of centre.
        var offsetX = centerX - (calendar.schemes.size * dotSize + (calendar.schemes.size - 1) * dotSpacing) / 2
        val offsetY = centerY + dotTopOffset + dotRadius
        // Schemes of type 2 are drawn first
        calendar.schemes.sortWith { o1, o2 ->
            when {
                o1.type == o2.type -> 0
                o1.type == 2 -> -1
                else -> 1
            }
        }
        for (scheme in calendar.schemes) {
            paint.color = when (scheme.type) {
                2 -> {
                    0xffff5234.toInt()
                }
                else -> {
                    0xfff7e00b.toInt()
                }
            }
            // Set after the colour, because setting the colour also resets alpha; days outside the
            // month are dimmed to 0x33.
            paint.alpha = if (calendar.isCurrentMonth) 0xff else 0x33
            canvas.drawCircle(offsetX + dotRadius, offsetY, dotRadius, paint)
            offsetX += dotSize + dotSpacing
        }
    }

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
    ): Boolean {
        canvas.drawCircle(centerX, centerY, selectedCircleSize / 2f, mSelectedPaint)
        return true
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean,
    ) {
        val paint =
            when {
                isSelected(calendar) -> mCurMonthTextPaint
                // Days outside the month and days before today use the other-month paint, but a
                // selected day always uses the current-month paint.
                !calendar.isCurrentMonth || calendar < mDelegate.currentDay -> mOtherMonthTextPaint
                else -> mCurMonthTextPaint
            }
        val fontMetrics = paint.fontMetrics
        // Offset from the centre line to the text baseline: with ascent -30 and descent 8 it is 19
        // - 8 = 11, so the baseline sits 11 px below the centre.
        val local = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
        val tempY = centerY + local.toInt()
        canvas.drawText(calendar.day.toString(), centerX, tempY, paint)
    }
}
