/*
 * Keeps a list of FeedFunc entries and mirrors them as child views of the container that a
 * subclass supplies. addFunc replaces any entry with the same funcIndex, sorts the list by
 * descending funcIndex and rebuilds the container's children in that order. setMode records
 * whether the mode counts as expanded and then sets each entry's visibility and right margin for
 * that mode.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

abstract class ModeAwareList : ModeListener {
    val items = mutableListOf<FeedFunc>()
    private var expanded = false
    abstract fun getContainer(): LinearLayout

    override fun setMode(mode: Int) {
        expanded = ViewUtils.isExpandedMode(mode)
        for (func in items) {
            func.view.visibility = if (expanded) {
                if (func.visibleWhenExpanded) View.VISIBLE else View.GONE
            } else {
                if (func.visibleWhenNormal) View.VISIBLE else View.GONE
            }
            // Assumes every func view sits in the LinearLayout container, so its params are
            // LinearLayout.LayoutParams.
            func.view.layoutParams.let {
                (it as LinearLayout.LayoutParams).rightMargin =
                    if (expanded) func.expandedMargin else func.normalMargin
            }
            if (func.funcIndex == 101 && func.view is ImageView) {
                VideoViews.factory.updateImage(func.view as ImageView, expanded)
            }
        }
    }

    fun addFunc(newFunc: FeedFunc) {
        items.iterator().let {
            while (it.hasNext()) {
                val fi = it.next()
                if (fi.funcIndex == newFunc.funcIndex) {
                    getContainer().removeView(fi.view)
                    it.remove()
                }
            }
        }
        items.add(newFunc)
        items.sortWith(Comparator { p0, p1 -> compareByPriority(p0, p1) })
        getContainer().removeAllViews()
        for (func in items) {
            getContainer().addView(func.view)
        }
    }

    fun findViewByFuncIndex(funcIndex: Int): View? {
        for (fi in items) {
            if (fi.funcIndex == funcIndex) return fi.view
        }
        return null
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    companion object {
        fun compareByPriority(p0: FeedFunc, p1: FeedFunc): Int {
            // Subtracting p0 from p1 puts the larger funcIndex first: for 3 and 5 it returns 2,
            // which places 5 ahead of 3.
            return p1.funcIndex.minus(p0.funcIndex)
        }
    }
}
