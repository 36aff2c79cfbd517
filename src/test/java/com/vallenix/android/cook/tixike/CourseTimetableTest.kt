/*
 * Checks the course timetable: it opens from the course detail's function bar, is paged to January
 * 2026, and then the test reads the chosen day, its task rows and the coloured dots on the other
 * days. MonthDrawing is a Canvas that records every drawText call as a day number with its
 * position, and every circle with a radius under 5 as a dot. layOut measures and lays out the
 * window at a fixed 1080×4000 and returns the month page that is in view. draw paints that page
 * into a fresh MonthDrawing, and tapDay taps at the position where a day's number was drawn.
 * Layout has to come before drawing or tapping, and the looper is idled after each tap.
 */
package com.vallenix.android.cook.tixike

import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.rows
import com.vallenix.android.cook.tixike.calendar.CalendarActivity
import com.vallenix.android.cook.tixike.detail.TiXiKeDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The course timetable (T4), opened from the course detail's function bar. */
@RunWith(RobolectricTestRunner::class)
class CourseTimetableTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun signIn() = CookScreens.start("13900000007", "right-pw")

    @After
    fun stop() = CookScreens.stop()

    /** What the shown month page draws: each day's number with the colours of its dots, and where the number is. */
    private class MonthDrawing : Canvas() {
        // Every drawText call adds an entry (text, x, y), so any other text drawn on the page is
        // collected here too.
        val days = mutableListOf<Triple<String, Float, Float>>()
        private val dots = mutableListOf<Triple<Int, Float, Float>>()

        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            days += Triple(text, x, y)
        }

        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
            // Only circles with a radius below 5 count as dots, so larger circles drawn on the
            // page leave no entry.
            if (radius < 5) dots += Triple(paint.color, cx, cy)
        }

        /** The dots' colours by the day whose number is nearest. */
        fun dotsByDay(): Map<String, List<Int>> = dots.groupBy({ (_, x, y) ->
            days.minByOrNull { (_, dx, dy) -> (dx - x) * (dx - x) + (dy - y) * (dy - y) }!!.first
        }, { it.first })
    }

    /**
     * Exact measure specs give the views real sizes without a screen. Of the pager's children,
     * only the one whose left edge equals the pager's horizontal scroll is in view, and single()
     * fails the test if none or more than one match.
     */
    private fun layOut(screen: CalendarActivity): View {
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        val pager = screen.binding.calendar.monthViewPager
        return (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.scrollX }
    }

    private fun draw(screen: CalendarActivity): MonthDrawing = MonthDrawing().also { layOut(screen).draw(it) }

    /**
     * The tap lands 5 px above the number's baseline so that it falls inside the number's cell. A
     * down and an up event with the same time form a tap, and idle runs the work that the tap
     * posts.
     */
    private fun tapDay(screen: CalendarActivity, day: String) {
        val (_, x, y) = draw(screen).days.first { it.first == day }
        val page = layOut(screen)
        val now = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y - 5, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y - 5, 0))
        CookScreens.idle()
    }

    /**
     * Each row must contain exactly one of the four known titles, otherwise single() fails. The
     * result follows the order of the rows.
     */
    private fun tasks(screen: CalendarActivity): List<String> =
        rows(screen.binding.taskList).map { it.single { text -> text in listOf("揉面与发酵", "披萨饼底实操", "酱料自由练习", "烤制无老师课") } }

    @Test
    fun theTimetableShowsTheMonthsTaskTypesAndTheChosenDaysTasks() {
        val detail = CookScreens.route("/cook/tixike/detail/52?lectureId=302", TiXiKeDetailActivity::class.java).get()
        (detail.binding.funcBar.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        // Robolectric only records the intent; the test builds the activity from that intent
        // itself.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CalendarActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(CalendarActivity::class.java, intent).setup().get()
        CookScreens.idle()
        // The course's tasks lie in January 2026: page there with the month buttons.
        while (screen.binding.month.text.toString() != "2026年1月") {
            // Months are compared as year*12+month, and January 2026 is 24313. A shown "2026年3月"
            // gives 24315, which is larger, so the test presses preMonth twice. A label that does
            // not match the pattern fails on !!.
            val (year, month) = Regex("(\\d+)年(\\d+)月").find(screen.binding.month.text)!!.destructured
            (if (year.toInt() * 12 + month.toInt() > 2026 * 12 + 1) screen.binding.preMonth else screen.binding.nextMonth).performClick()
            CookScreens.idle()
        }
        // toInt() is needed because these ARGB literals exceed Int and are typed Long.
        val yellow = 0xfff7e00b.toInt()
        val red = 0xffff5234.toInt()
        // The first day is chosen, so it shows the selection instead of its dot.
        assertEquals("1月1日", screen.binding.currDay.text.toString())
        assertEquals(listOf("揉面与发酵"), tasks(screen))
        // Day 2 has one yellow dot and day 4 has red then yellow, in drawing order. Day 1 has no
        // entry.
        assertEquals(mapOf("2" to listOf(yellow), "4" to listOf(red, yellow)), draw(screen).dotsByDay())

        tapDay(screen, "4")
        assertEquals("1月4日", screen.binding.currDay.text.toString())
        assertEquals(listOf("酱料自由练习", "烤制无老师课"), tasks(screen))
        // Once day 4 is chosen its dots no longer appear, while day 1 now shows its yellow dot.
        assertEquals(mapOf("1" to listOf(yellow), "2" to listOf(yellow)), draw(screen).dotsByDay())

        tapDay(screen, "3")
        // Day 3 has no tasks, so the empty text shows and the list is hidden.
        assertEquals(View.VISIBLE, screen.binding.emptyText.visibility)
        assertEquals(View.GONE, screen.binding.taskList.visibility)
    }
}
