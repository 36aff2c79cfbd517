/*
 * Scroll container that, while at its top, leaves vertical drags to its first child instead of
 * scrolling. Once it is scrolled, the base class decides every move as usual. At the top it never
 * takes a downward drag past the touch slop, and it skips an upward drag while a MotionLayout
 * child still has progress above zero.
 */
package com.vallenix.android.cook.course.recipe

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.constraintlayout.motion.widget.MotionLayout

class NestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : androidx.core.widget.NestedScrollView(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Set only on ACTION_DOWN, so each move is measured from the press point and not from the
     * previous move.
     */
    private var lastTouchY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive for a downward drag. For example, a press at 500 and a move to 520 give
                // 20, which exceeds a slop of 16 and is left to the child at the top.
                val direct = ev.y - lastTouchY
                val child = getChildAt(0)
                if (scrollY > 0) {
                    return super.onInterceptTouchEvent(ev)
                }

                if (direct > touchSlop && scrollY == 0) {
                    Log.e("NestedScrollView", "scroll down")

                    return false
                }
                Log.e("NestedScrollView", "scroll up ")

                if (-direct > touchSlop && child is MotionLayout) {
                    Log.e("NestedScrollView", "scroll up: ${child.progress}")
                    if (child.progress > 0f) {
                        return false
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
