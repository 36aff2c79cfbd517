/*
 * MotionLayout that takes an upward vertical drag while its transition has progress above zero,
 * and stops its parent from claiming that gesture. MotionLayout's own intercept runs first and
 * wins whenever it returns true. A press or an extra finger sets the active pointer and the origin
 * point. Each move is then compared with that origin against the touch slop.
 */
package com.vallenix.android.cook.course.recipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.constraintlayout.motion.widget.MotionLayout

import kotlin.math.abs

class ScrollInterceptMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MotionLayout(context, attrs) {

    private var touchSlop = 0
    private var downX = 0
    private var downY = 0
    private var activePointerId = 0

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (super.onInterceptTouchEvent(event)) {
            return true
        }
        val action = event.actionMasked
        val pointerIndex: Int

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                // Adding 0.5 before truncating rounds the coordinate to the nearest pixel for
                // non-negative values.
                downX = (event.x + 0.5f).toInt()
                downY = (event.y + 0.5f).toInt()
            }
            // The newest finger becomes the active pointer, and the origin restarts at its
            // position.
            MotionEvent.ACTION_POINTER_DOWN -> {
                pointerIndex = event.actionIndex

                activePointerId = event.getPointerId(pointerIndex)
                downX = (event.getX(pointerIndex) + 0.5f).toInt()
                downY = (event.getY(pointerIndex) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // The active pointer may be gone after it is lifted; in that case the move is not
                // intercepted.
                pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                val x = (event.getX(pointerIndex) + 0.5f).toInt()
                val y = (event.getY(pointerIndex) + 0.5f).toInt()
                val dx = x - downX
                // Positive when the finger moves up. For example, a press at 400 and a move to 370
                // give 30, which exceeds a slop of 16 when dx is 5, so the drag is taken.
                var dy = downY - y

                if (progress > 0f && dy > touchSlop && abs(dy) > abs(dx)) {
                    //让父布局不拦截事件
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
                return false
            }
        }
        return false
    }

}
