package com.vallenix.android.ui.tablayout

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Tabs for the sections of one list: each tab stands for the section that starts at its row, a tap
 * scrolls that row to the top of the list (smoothly after [setSmoothScroll] true), and scrolling
 * the list selects the tab of the section at its top.
 */
class TabLayoutOnePage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {

    private var smoothScroll = false

    /** Set while the list's scrolling selects a tab, so that the selection does not scroll back. */
    private var selectingFromList = false

    fun setSmoothScroll(smooth: Boolean) {
        smoothScroll = smooth
    }

    /** One tab per title; titleToPos maps each tab's index to its section's first row. */
    fun setupWithRecyclerView(recyclerView: RecyclerView, titles: List<String>, titleToPos: Map<Int, Int>) {
        removeAllTabs()
        titles.forEach { addTab(newTab().setText(it)) }
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                if (!selectingFromList) {
                    scrollToRow(recyclerView, titleToPos[tab.position] ?: return)
                }
            }

            override fun onTabUnselected(tab: Tab) {}

            override fun onTabReselected(tab: Tab) {
                scrollToRow(recyclerView, titleToPos[tab.position] ?: return)
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
                val index = titleToPos.filterValues { it <= first }.keys.maxOrNull() ?: return
                if (index != selectedTabPosition) {
                    selectingFromList = true
                    getTabAt(index)?.select()
                    selectingFromList = false
                }
            }
        })
    }

    private fun scrollToRow(recyclerView: RecyclerView, row: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (smoothScroll) {
            val scroller = object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }
            scroller.targetPosition = row
            layoutManager.startSmoothScroll(scroller)
        } else {
            layoutManager.scrollToPositionWithOffset(row, 0)
        }
    }
}
