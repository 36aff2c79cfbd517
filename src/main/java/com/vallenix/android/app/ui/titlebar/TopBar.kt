package com.vallenix.android.app.ui.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The bar at the top of a screen whose content lies under the status bar. */
class TopBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
