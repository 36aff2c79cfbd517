package com.vallenix.android.home.home.my

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Dragging the content left shows the header beside it; a release past the trigger keeps it open. */
@RunWith(RobolectricTestRunner::class)
class SwipeLayoutTest {
    private val layout = SwipeLayout(RuntimeEnvironment.getApplication())
    private val content = View(layout.context).apply { isClickable = true }
    private val events = mutableListOf<String>()

    init {
        layout.addView(content)
        // As after inflation: the first child is the content, then the default header comes.
        View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(layout)
        layout.setTriggerRefreshDragOffset(35)
        layout.setHeaderView(SwipeOverloadView(layout.context), object : SwipeLayout.SwipeListener {
            override fun onOpened() { events += "opened" }
            override fun onClosed() { events += "closed" }
            override fun onDragged(dragOffset: Int, triggerRefreshDragOffset: Int) {}
            override fun onReleased() { events += "released" }
        })
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 1080, 200)
    }

    /** Down at x 500, a move past the touch slop, a move to x, release; then the animation and a new layout pass. */
    private fun swipeTo(x: Float) {
        val t = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 500f, MotionEvent.ACTION_MOVE to 480f, MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at, 100f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        layout.layout(0, 0, 1080, 200)
    }

    @Test
    fun aDragPastTheTriggerOpensTheHeaderBesideTheContent() {
        swipeTo(400f) // 100 px of finger, half of it for the content: 50 px, past the 35 px trigger

        assertEquals(listOf("released", "opened"), events)
        assertEquals(-35, content.left)
        assertEquals(1080 - 35, layout.getChildAt(1).left)
        assertEquals(View.VISIBLE, layout.getChildAt(1).visibility)
    }

    @Test
    fun aShortDragClosesAgain() {
        swipeTo(440f) // 30 px for the content, short of the trigger

        assertEquals(listOf("closed"), events)
        assertEquals(0, content.left)
        assertTrue(layout.getChildAt(1).visibility == View.GONE)
    }
}
