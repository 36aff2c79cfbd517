package com.vallenix.android.ui.tablayout

import android.content.Context
import android.util.AttributeSet

/** The app's tab strip: Material's tabs (setupWithViewPager, getTabAt, the indicator colour). */
open class TabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.google.android.material.tabs.TabLayout(context, attrs)
