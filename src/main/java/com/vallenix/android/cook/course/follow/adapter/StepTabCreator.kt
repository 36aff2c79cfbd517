package com.vallenix.android.cook.course.follow.adapter

import android.view.LayoutInflater
import com.vallenix.android.cook.course.databinding.CookCourseFollowStepTabItemBinding
import com.vallenix.android.ui.tablayout.TabLayout
import unnamed.ColorViewUtils
import unnamed.DensityUtil

/**
 * Installs a tab creator, so every tab added to this layout gets the step-tab custom view and its
 * selection styling.
 */
fun TabLayout.configStepTabStyle(layoutInflater: LayoutInflater) {
    setTabCreator { tab ->
        createStepTab(layoutInflater, this, tab)
    }
}

/**
 * All selected and unselected styling lives in setSelected, so it is reapplied each time selection
 * changes, not only at creation.
 */
private fun createStepTab(layoutInflater: LayoutInflater, tabLayout: TabLayout, tab: TabLayout.Tab): TabLayout.TabView {
    val binding = CookCourseFollowStepTabItemBinding.inflate(layoutInflater, tabLayout, false)
    // The inflated view goes to the tab, and the same binding is captured by the TabView below so
    // setSelected can restyle it.
    tab.setCustomView(binding.root)

    // TabView is an inner class, so the tab layout serves as its outer instance
    return with(tabLayout) {
        object : TabLayout.TabView(context) {
            override fun setSelected(selected: Boolean) {
                super.setSelected(selected)

                binding.selectedIcon.visibility = ColorViewUtils.visibleOrGone(selected)
                binding.partSelectedTag.visibility = ColorViewUtils.visibleOrInvisible(selected)
                binding.partSelectedTagBg.visibility = ColorViewUtils.visibleOrInvisible(selected)
                binding.partUnselectedTag.visibility = ColorViewUtils.visibleOrGone(!selected)

                binding.partTitle.apply {
                    setPadding(
                        DensityUtil.dp(if (selected) SELECT_TITLE_PADDING_START else UNSELECT_TITLE_PADDING_START),
                        0,
                        DensityUtil.dp(if (selected) SELECT_TITLE_PADDING_END else UNSELECT_TITLE_PADDING_END),
                        0
                    )
                    setFillColor(ColorViewUtils.parseColor(if (selected) "#FEE715" else "#66000000"))
                    setStrokeWidth(DensityUtil.dp(if (selected) SELECT_TITLE_STROKE_WIDTH else UNSELECT_TITLE_STROKE_WIDTH))
                    setTextColor(ColorViewUtils.parseColor(if (selected) "#1A1A1A" else "#7D7D8C"))
                }

                // Position is zero-based. The selected tag pads to two digits, so position 2 shows
                // "03", while the unselected tag shows "3".
                binding.partSelectedTag.text = String.format("%02d", tab.position + 1)
                binding.partUnselectedTag.text = "${tab.position + 1}"
                binding.partTitle.text = tab.text
            }
        }
    }
}

/**
 * Paddings and stroke widths are in dp and are converted with DensityUtil.dp on every selection
 * change.
 */
private const val SELECT_TITLE_PADDING_START = 37.5f

private const val SELECT_TITLE_PADDING_END = 37.5f

private const val SELECT_TITLE_STROKE_WIDTH = 0f

private const val UNSELECT_TITLE_PADDING_START = 52f

private const val UNSELECT_TITLE_PADDING_END = 24f

private const val UNSELECT_TITLE_STROKE_WIDTH = 1f
