/*
 * A RecyclerView that runs the standard intercept and touch handling first. It then hands the same
 * event to a ScrollConflictHelper bound to this view, and it always returns RecyclerView's own
 * result.
 */
package com.vallenix.android.cook.lesson.live.device

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import unnamed.ScrollConflictHelper

/**
 * 在默认处理之后，把触摸事件交给 touchHelper 处理滑动冲突。
 */
class ViewPagerRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private val touchHelper = ScrollConflictHelper(this)
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        val result = super.onInterceptTouchEvent(e)
        // Null events skip the helper, and the helper's outcome never changes the returned value.
        e?.run { touchHelper.handleInterceptTouchEvent(this) }
        return result
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        val result = super.onTouchEvent(e)
        e?.run { touchHelper.handleTouchEvent(this) }
        return result
    }

}
