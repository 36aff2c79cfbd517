/*
 * Provides extension helpers for RecyclerView and ViewPager2. They remove all item decorations,
 * find a ViewPager2's current page view by searching its child tree for the first RecyclerView,
 * and widen its touch slop.
 */
package unnamed

import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun RecyclerView.clearItemDecorations() {
    // Always removes index 0, because the count shrinks after each removal, until none remain.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

fun ViewPager2.getCurrentItemView(): View? {
    return findRecyclerView(this)?.findChildViewByPosition(currentItem)
}

/**
 * Checks only attached children, so a position that is off screen or not yet laid out returns
 * null.
 */
fun RecyclerView.findChildViewByPosition(adapterPosition : Int) : View? {
    for (i in 0 until childCount) {
        val view = getChildAt(i)
        if (adapterPosition == getChildAdapterPosition(view)) return view
    }
    return null
}

/**
 * Depth-first search that returns the first RecyclerView met among the children, descending into
 * each nested ViewGroup in order, or null if there is none.
 */
fun findRecyclerView(viewGroup: ViewGroup): RecyclerView? {
    var recyclerView: RecyclerView? = null
    for (i in 0 until viewGroup.childCount) {
        if (viewGroup.getChildAt(i) is RecyclerView) {
            recyclerView = viewGroup.getChildAt(i) as RecyclerView
            break
        } else if (viewGroup.getChildAt(i) is ViewGroup) {
            recyclerView = findRecyclerView(viewGroup.getChildAt(i) as ViewGroup)
            if (recyclerView != null) {
                break
            }
        }
    }
    return recyclerView
}

// Scales the inner RecyclerView's private touch slop through reflection; any failure is ignored.
fun ViewPager2.setTouchSlopScale(scale: Float = 2f) {
    kotlin.runCatching {
        val mRecyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView").apply {
            isAccessible = true
        }
        val recyclerViewInstance = mRecyclerView.get(this) as RecyclerView
        val mTouchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply {
            isAccessible = true
        }
        // Example: a scaled paging touch slop of 16 px with the default scale of 2 becomes 32.
        mTouchSlop.set(recyclerViewInstance, (ViewConfiguration.get(context).scaledPagingTouchSlop * scale).toInt())
    }
}
