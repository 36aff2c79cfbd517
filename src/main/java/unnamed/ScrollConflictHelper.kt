package unnamed

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Keeps a horizontal list inside a pager scrolling itself: while a drag goes sideways in a
 * direction the list can still scroll, the parents may not take the touch; otherwise they may.
 */
class ScrollConflictHelper(private val view: View) {
    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun handleInterceptTouchEvent(e: MotionEvent) = handle(e)

    fun handleTouchEvent(e: MotionEvent) = handle(e)

    private fun handle(e: MotionEvent) {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                view.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    val sideways = abs(dx) > abs(dy) && view.canScrollHorizontally(if (dx > 0) -1 else 1)
                    view.parent?.requestDisallowInterceptTouchEvent(sideways)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                view.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }
}
