package com.vallenix.android.ui.tablayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The app's tab strip: Material's tabs (setupWithViewPager, getTabAt, the indicator colour). */
open class TabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.google.android.material.tabs.TabLayout(context, attrs) {

    private var tabCreator: ((Tab) -> TabView)? = null
    private val tabViews = HashMap<Tab, TabView>()

    /**
     * Has each tab added from now on made by creator: it gives the tab its custom view and returns
     * the [TabView] that hears, through setSelected, whether its tab is selected.
     */
    fun setTabCreator(creator: (Tab) -> TabView) {
        tabCreator = creator
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                tabViews[tab]?.isSelected = true
            }

            override fun onTabUnselected(tab: Tab) {
                tabViews[tab]?.isSelected = false
            }

            override fun onTabReselected(tab: Tab) {}
        })
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        tabCreator?.let { tabViews[tab] = it(tab) }
        super.addTab(tab, position, setSelected)
        tabViews[tab]?.isSelected = tab.isSelected
    }

    override fun removeAllTabs() {
        tabViews.clear()
        super.removeAllTabs()
    }

    /** The selection side of a tab made by the tab creator; subclasses restyle the tab in setSelected. */
    open inner class TabView(context: Context) : FrameLayout(context)
}
