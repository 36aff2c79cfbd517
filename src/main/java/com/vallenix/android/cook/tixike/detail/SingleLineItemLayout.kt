/*
 * Lays out its children in one horizontal row, with sizes and gaps set by one of three styles.
 * onMeasure works out the quantity the chosen style leaves open (the gap, the item width or the
 * span width), measures each child at itemWidth and uses the tallest child as the row height.
 * onLayout then places the children left to right from the top-left padding, using those values.
 * An optional decoration is drawn over the children.
 */
package com.vallenix.android.cook.tixike.detail

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.BaseAdapter

class SingleLineItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    enum class LayoutStyle {
        // 平铺，子view宽度为itemWidth，间距由剩余宽度均分
        JUSTIFY,

        // 紧凑，间距为itemDivider，子view宽度均分剩余宽度
        FLEXIBLE,

        // 均分，每个子view占[宽度 - padding - 间距] / 子view数量，并在其中居中摆放
        CENTER
    }

    interface ItemDecoration {
        fun draw(canvas: Canvas)
    }

    /**
     * Setting the same adapter again does nothing. A new adapter gets a data observer, so each
     * onChanged rebuilds the children, and the children are also rebuilt right away.
     */
    var adapter: BaseAdapter? = null
        set(value) {
            if (field == value) return
            field = value
            value?.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() {
                    rebuildChildren()
                }
            })
            rebuildChildren()
        }
    /**
     * onMeasure overwrites itemDivider in JUSTIFY, itemWidth in FLEXIBLE and spanWidth in CENTER,
     * so a value set by hand for the current style is replaced on the next measure.
     */
    var itemWidth: Int = 0
    var layoutStyle = LayoutStyle.FLEXIBLE
    var itemDivider: Int = 0
    var itemDecoration: ItemDecoration? = null
    var spanWidth: Int = 0

    private fun rebuildChildren() {
        removeAllViews()
        if (adapter == null) return
        (0 until adapter!!.count).forEach { position ->
            adapter!!.getView(position, null, this)
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        // This runs after the children are drawn, so the decoration paints on top of them.
        itemDecoration?.draw(canvas!!)
    }

    override fun onLayout(p0: Boolean, p1: Int, p2: Int, p3: Int, p4: Int) {
        if (childCount == 0) return
        // t never advances, so every child shares the same top edge.
        var t = paddingTop
        var l = paddingLeft
        when (layoutStyle) {
            LayoutStyle.JUSTIFY -> (0 until childCount).forEach { index ->
                (getChildAt(index)).let { child ->
                    child.layout(l, t, l + itemWidth, t + child.measuredHeight)
                    l += itemWidth + itemDivider
                }
            }

            LayoutStyle.FLEXIBLE -> (0 until childCount).forEach { index ->
                (getChildAt(index)).let { child ->
                    child.layout(l, t, l + child.measuredWidth, t + child.measuredHeight)
                    l += child.measuredWidth + itemDivider
                }
            }

            LayoutStyle.CENTER -> (0 until childCount).forEach { index ->
                (getChildAt(index)).let { child ->
                    val lStart = l + (spanWidth - child.measuredWidth) / 2
                    child.layout(lStart, t, lStart + child.measuredWidth, t + child.measuredHeight)
                    l += spanWidth + itemDivider
                }
            }
        }
    }

    override fun onMeasure(p0: Int, p1: Int) {
        super.onMeasure(p0, p1)
        if (childCount == 0) return
        when (layoutStyle) {
            LayoutStyle.JUSTIFY -> {
                // The gap divides by childCount - 1, taken as at least 1 for a single child.
                // E.g. width 1000, padding 20+20, itemWidth 200, 4 children: (960 - 800) / 3 = 53.
                itemDivider =
                    (measuredWidth - paddingLeft - paddingRight - itemWidth * childCount) / (childCount - 1).coerceAtLeast(1)
            }

            LayoutStyle.FLEXIBLE -> {
                // E.g. width 1000, padding 20+20, itemDivider 10, 4 children: (960 - 30) / 4 =
                // 232. The 2 px lost to integer division stays as space at the right end.
                itemWidth =
                    (measuredWidth - paddingLeft - paddingRight - itemDivider * (childCount - 1)) / childCount
            }

            LayoutStyle.CENTER -> spanWidth =
                (measuredWidth - paddingLeft - paddingRight - itemDivider * (childCount - 1)) / childCount
        }
        (0 until childCount).forEach { index ->
            val child = getChildAt(index)
            // Each child is measured at exactly itemWidth, even in CENTER where itemWidth is not
            // recomputed, and keeps the parent's height spec.
            val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY)
            child.measure(childWidthMeasureSpec, p1)
        }
        val height = (0 until childCount).maxOfOrNull { getChildAt(it).measuredHeight } ?: 0
        // The height is the tallest child plus the vertical padding; the width keeps what
        // super.onMeasure chose.
        setMeasuredDimension(measuredWidth, height + paddingTop + paddingBottom)
    }

}
