package com.vallenix.android.paging2.pulldownrefresh

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The container that a list is pulled down in to reload it ([unnamed.PullDownRefreshHelper]
 * binds it to the list's paging).
 */
class PullDownRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs)
