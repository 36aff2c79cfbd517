package com.vallenix.android.ui.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * A row of tabs that scrolls sideways; one tab is selected at a time. Each tab's view is a
 * [TabView] made by the tab creator (a plain one without it), holding the tab's custom view, and
 * told of its selection through setSelected.
 */
open class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val strip = LinearLayout(context)
    private val tabs = ArrayList<Tab>()
    private var tabCreator: ((Tab) -> TabView)? = null

    /** Hears each tab that becomes selected. */
    var onTabSelected: ((Tab) -> Unit)? = null

    var selectedTab: Tab? = null
        private set

    init {
        isHorizontalScrollBarEnabled = false
        addView(strip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    /** Makes the view of each tab added from now on. */
    fun setTabCreator(creator: (Tab) -> TabView) {
        tabCreator = creator
    }

    fun newTab(): Tab = Tab()

    fun addTab(tab: Tab) {
        tab.position = tabs.size
        tabs.add(tab)
        val view = tabCreator?.invoke(tab) ?: TabView(context)
        view.tab = tab
        tab.view = view
        tab.customView?.let { view.addView(it) }
        view.setOnClickListener { tab.select() }
        strip.addView(view, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        view.isSelected = false
    }

    fun removeAllTabs() {
        tabs.clear()
        strip.removeAllViews()
        selectedTab = null
    }

    fun getTabAt(index: Int): Tab? = tabs.getOrNull(index)

    fun getTabCount(): Int = tabs.size

    /** Selects the tab (if it is not already) and scrolls it into sight. */
    open fun selectTab(tab: Tab) {
        if (selectedTab === tab) {
            return
        }
        selectedTab = tab
        tabs.forEach { it.view?.isSelected = it === tab }
        tab.view?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
        onTabSelected?.invoke(tab)
    }

    inner class Tab {
        var text: CharSequence? = null
        var position: Int = -1
        var customView: View? = null
            private set
        var view: TabView? = null

        fun setCustomView(view: View?): Tab {
            customView = view
            return this
        }

        fun select() {
            selectTab(this)
        }

        val isSelected: Boolean
            get() = selectedTab === this
    }

    /** The view of one tab; subclasses restyle it in setSelected. */
    open inner class TabView(context: Context) : FrameLayout(context) {
        var tab: Tab? = null
    }
}
