/*
 * Places visible children left to right in rows, starting a new row when the next child would pass
 * the content width; children and rows are 10dp apart. onMeasure and onLayout walk the children
 * with the same wrap test, so the measured size fits where onLayout puts them. GONE children take
 * no space.
 */
package com.vallenix.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import unnamed.DimensionUtils

/** Lays its children out in rows from the start, wrapping to a new row when one is full; 10dp apart. */
class FbFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {
    private val spacing = DimensionUtils.dpToPxInt(10)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // An unspecified width means no limit, so every child stays on one row.
        val limit = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else width - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The x > 0 test keeps a child wider than the limit on a row of its own instead of
            // wrapping before it.
            if (x > 0 && x + child.measuredWidth > limit) {
                x = 0
                y += rowHeight + spacing
                rowHeight = 0
            }
            x += child.measuredWidth + spacing
            // x already includes the spacing after this child, so that spacing is taken off: with
            // 10px spacing, children 50 and 30 wide give x = 100 and widest = 90.
            widest = maxOf(widest, x - spacing)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(y + rowHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The limit is the content's right edge in this view's coordinates, because x starts at
        // paddingLeft here rather than at 0.
        val limit = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (x > paddingLeft && x + child.measuredWidth > limit) {
                x = paddingLeft
                y += rowHeight + spacing
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + spacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
