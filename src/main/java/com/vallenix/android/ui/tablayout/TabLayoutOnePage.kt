package com.vallenix.android.ui.tablayout

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tabs over one list, each naming a section of it: selecting a tab scrolls the list to the
 * section's first row, and scrolling the list selects the tab of the section on top.
 */
class TabLayoutOnePage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    private var scrollingToTab = false

    /**
     * One tab per title; sectionStarts maps a tab's index to the list position where its section
     * starts.
     */
    fun setupWithRecyclerView(recyclerView: RecyclerView, titles: List<String>, sectionStarts: Map<Int, Int>) {
        removeAllTabs()
        titles.forEach { title -> addTab(newTab().apply { text = title }) }
        onTabSelected = { tab ->
            if (!scrollingToTab) {
                val start = sectionStarts[tab.position] ?: 0
                (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(start, 0)
                    ?: recyclerView.scrollToPosition(start)
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first = (recyclerView.layoutManager as? LinearLayoutManager)
                    ?.findFirstVisibleItemPosition() ?: return
                val section = sectionStarts.entries.filter { it.value <= first }.maxByOrNull { it.value }?.key
                    ?: return
                scrollingToTab = true
                getTabAt(section)?.select()
                scrollingToTab = false
            }
        })
    }
}
