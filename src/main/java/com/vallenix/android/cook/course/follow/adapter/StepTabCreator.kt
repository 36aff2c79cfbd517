/*
 * Installs a tab factory on the app's TabLayout so that each step tab gets a view inflated from
 * its own binding, which restyles itself whenever its selection state changes. configStepTabStyle
 * registers createStepTab as the creator. The TabView returned by createStepTab overrides
 * setSelected to swap the number tags, change the title's padding, fill, stroke and text color,
 * and rewrite the labels from the tab's position and text. Paddings and stroke widths are dp
 * constants that DimensionUtils converts to pixels on every call.
 */
package com.vallenix.android.cook.course.follow.adapter

import android.view.LayoutInflater
import com.vallenix.android.cook.course.databinding.CookCourseFollowStepTabItemBinding
import com.google.android.material.tabs.TabLayout.Tab
import com.vallenix.android.ui.tablayout.TabLayout
import unnamed.ColorViewUtils.parseColor
import unnamed.ColorViewUtils.visibleOrGone
import unnamed.ColorViewUtils.visibleOrInvisible
import unnamed.DimensionUtils

fun TabLayout.configStepTabStyle(layoutInflater: LayoutInflater) {
    setTabCreator { tab ->
        createStepTab(layoutInflater, this, tab)
    }
}

private fun createStepTab(layoutInflater: LayoutInflater, tabLayout: TabLayout, tab: Tab): TabLayout.TabView {
    // attachToParent is false because setCustomView on the next line attaches the root to the tab.
    val binding = CookCourseFollowStepTabItemBinding.inflate(layoutInflater, tabLayout, false)
    tab.setCustomView(binding.root)

    // TabView is an inner class, so the tab layout serves as its outer instance
    return with(tabLayout) {
        object : TabLayout.TabView(context) {
            /**
             * Every selection change rewrites all visual state from the binding, so the view has
             * no state of its own to fall out of sync.
             */
            override fun setSelected(selected: Boolean) {
                super.setSelected(selected)

                binding.selectedIcon.visibility = (selected).visibleOrGone()
                // The selected tag and its background become invisible rather than gone, so they
                // keep their space when the tab is unselected.
                binding.partSelectedTag.visibility = (selected).visibleOrInvisible()
                binding.partSelectedTagBg.visibility = (selected).visibleOrInvisible()
                binding.partUnselectedTag.visibility = (!selected).visibleOrGone()

                binding.partTitle.apply {
                    setPadding(
                        DimensionUtils.dpToPxFloat(if (selected) SELECT_TITLE_PADDING_START else UNSELECT_TITLE_PADDING_START),
                        0,
                        DimensionUtils.dpToPxFloat(if (selected) SELECT_TITLE_PADDING_END else UNSELECT_TITLE_PADDING_END),
                        0
                    )
                    setFillColor((if (selected) "#FEE715" else "#66000000").parseColor())
                    setStrokeWidth(DimensionUtils.dpToPxFloat(if (selected) SELECT_TITLE_STROKE_WIDTH else UNSELECT_TITLE_STROKE_WIDTH))
                    setTextColor((if (selected) "#1A1A1A" else "#7D7D8C").parseColor())
                }

                // The labels are zero-based position plus one: the first tab shows "01" when
                // selected and "1" when unselected.
                binding.partSelectedTag.text = String.format("%02d", tab.position + 1)
                binding.partUnselectedTag.text = "${tab.position + 1}"
                // The title is copied from tab.text on each selection change, so a text change
                // shows up at the next selection change.
                binding.partTitle.text = tab.text
            }
        }
    }
}

/**
 * Selected titles get equal start and end padding of 37.5dp and no stroke, while unselected ones
 * get 52dp start, 24dp end and a 1dp stroke.
 */
private const val SELECT_TITLE_PADDING_START = 37.5f

private const val SELECT_TITLE_PADDING_END = 37.5f

private const val SELECT_TITLE_STROKE_WIDTH = 0f

private const val UNSELECT_TITLE_PADDING_START = 52f

private const val UNSELECT_TITLE_PADDING_END = 24f

private const val UNSELECT_TITLE_STROKE_WIDTH = 1f
