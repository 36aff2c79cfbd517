package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Tells a tap on a list (a touch that ends where it began, within the touch slop) to onTap while
 * the list has entries (count above 0); scrolls pass by. The touch still goes on to the list.
 */
class TouchTrackListener(private val count: Int, private val onTap: () -> Unit) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                if (count > 0 && Math.abs(event.x - downX) < slop && Math.abs(event.y - downY) < slop) {
                    onTap()
                }
            }
        }
        return false
    }
}
