/*
 * Drives the course list, a course detail and the detail's task cards under Robolectric, against
 * the Backend rule's data for one signed-in account. Screens are opened by route. A tap is checked
 * through the screen it starts, or through the last URL that RouteProbe recorded, which signIn
 * clears first. The task lists sit in pager pages, so shownTasks lays the window out, moves the
 * pager and lays out again before it finds the page fragment by its phaseId argument.
 */
package com.vallenix.android.cook.tixike

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.rows
import com.vallenix.android.cook.course.CookScreens.texts
import com.vallenix.android.cook.lesson.live.prepare.CookHomeActivity
import com.vallenix.android.cook.tixike.detail.TiXiKeDetailActivity
import com.vallenix.android.cook.tixike.list.LectureListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.RouteProbe
import unnamed.startedScreen

/** The user's courses (T1), a course's detail (T2) and its task cards with the lessons they open (T3). */
@RunWith(RobolectricTestRunner::class)
class CourseScreensTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun signIn() {
        RouteProbe.clear()
        CookScreens.start("13900000007", "right-pw")
    }

    @After
    fun stop() = CookScreens.stop()

    /** The course's detail, opened through the Router: the pager is left at the page the code picked. */
    private fun detail(): TiXiKeDetailActivity =
        CookScreens.route("/cook/tixike/detail/52?lectureId=302", TiXiKeDetailActivity::class.java).get()

    /**
     * Measures and lays out the window at a fixed 1080 by 4000, then idles, so views that wait for
     * layout get a size.
     */
    private fun layOut(activity: TiXiKeDetailActivity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        CookScreens.idle()
    }

    /** The task list of the phase page at position (phase 5201, 5202), shown. */
    private fun shownTasks(activity: TiXiKeDetailActivity, position: Int): RecyclerView {
        layOut(activity)
        // The page is changed without smooth scrolling, and the second layout lets the newly shown
        // page build its views.
        activity.binding.lessonViewPager.setCurrentItem(position, false)
        layOut(activity)
        // Pages are told apart by their phaseId argument: position 0 is phase 5201 and position 1
        // is 5202.
        val page = activity.supportFragmentManager.fragments.single { it.arguments?.getLong("phaseId") == 5201L + position }
        return page.requireView().findViewById(R.id.recycler_view)
    }

    @Test
    fun theCourseListOpensTheTappedCoursesDetail() {
        val list = CookScreens.route("/cook/tixike/lecture/list", LectureListActivity::class.java).get()
        // This account has a single course.
        assertEquals(listOf(listOf("披萨课")), rows(list.binding.recycler))
        CookScreens.tap(list.binding.recycler, 0)
        val extras = startedScreen(TiXiKeDetailActivity::class.java)
        // The tapped course passes its ids to the detail as strings.
        assertEquals(listOf("52", "302"), listOf("userLectureId", "lectureId").map { extras.getString(it) })
    }

    @Test
    fun theDetailShowsTheCourseItsEntriesTheLatestLessonAndTheLastPhasesTasks() {
        val screen = detail()
        val binding = screen.binding
        assertEquals("披萨课", binding.titleBarTitle.text.toString())
        assertEquals(listOf("添加老师", "课程表", "准备清单", "入班档案"), texts(binding.funcBar))
        assertEquals(View.VISIBLE, binding.banner.visibility)
        assertTrue(texts(binding.currLessonContainer).containsAll(listOf("披萨饼底实操", "称重待完成")))
        assertEquals(2, binding.lessonTab.tabCount)
        // Of the two phase tabs, the pager starts on the second.
        assertEquals(1, binding.lessonViewPager.currentItem)
        val tasks = rows(shownTasks(screen, 1))
        // The last text of each row is the task's title.
        assertEquals(listOf("披萨饼底实操", "酱料自由练习", "烤制无老师课"), tasks.take(3).map { it.last() })
        assertTrue(tasks[0].containsAll(listOf("进行中", "去上课", "李老师")))
        // For the second and third cards, the first status text found is 未开始 and 预览 respectively.
        assertEquals(listOf("未开始", "预览"), tasks.slice(1..2).map { row -> row.first { it == "未开始" || it == "预览" } })

        (binding.funcBar.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        CookScreens.idle()
        // Each function entry is a group whose first child takes the click. The first entry routes
        // to the browser with the assistant page URL encoded into the query.
        assertEquals("/browser?url=https%3A%2F%2Fspa.example%2Fassistant%2F12", RouteProbe.lastUrl())
        (binding.funcBar.getChildAt(3) as ViewGroup).getChildAt(0).performClick()
        // The fourth entry's encoded URL carries the content path.
        assertTrue(RouteProbe.lastUrl()!!.startsWith("/browser?url=") && RouteProbe.lastUrl()!!.contains("102%2F2%2F39"))
        binding.banner.performClick()
        // The banner's route ends with isFloatBar=true appended.
        assertTrue(RouteProbe.lastUrl()!!.endsWith("&isFloatBar=true"))
    }

    @Test
    fun aCourseThatIsNotTheUsersEndsTheScreen() {
        // Course 51 does not belong to this user, so the detail finishes itself.
        val screen = CookScreens.route("/cook/tixike/detail/51", TiXiKeDetailActivity::class.java).get()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun eachTaskCardOpensItsLessonWithTheParametersTheCodeNames() {
        val screen = detail()
        val tasks = shownTasks(screen, 1)
        // The first card of phase 5202 starts the live lesson with its prefix and its episode,
        // user lesson, exercise and user step ids.
        CookScreens.tap(tasks, 0)
        val live = startedScreen(com.vallenix.android.cook.lesson.live.practicephone.LiveActivity::class.java)
        assertEquals(listOf("bake", "802", "621", "5501", "7401"),
            listOf("kePrefix", "episodeId", "userLessonId", "exerciseId", "userStepId").map { live.get(it).toString() })
        // The second card opens the cook home for user lesson 631 with type 2 and scrollToStep 0.
        CookScreens.tap(tasks, 1)
        var home = startedScreen(CookHomeActivity::class.java)
        assertEquals(listOf("631", "2", "0"), listOf("userLessonId", "type", "scrollToStep").map { home.get(it).toString() })

        // The current-lesson tip opens user lesson 621 with type 3, scrolled to step 1.
        screen.binding.currLessonContainer.findViewById<View>(R.id.practice_lesson_progress_tip).performClick()
        home = startedScreen(CookHomeActivity::class.java)
        assertEquals(listOf("621", "3", "1"), listOf("userLessonId", "type", "scrollToStep").map { home.get(it).toString() })

        val theory = shownTasks(screen, 0)
        assertTrue(rows(theory).first().containsAll(listOf("揉面与发酵", "去上课")))
        // A task in phase 5201 routes to the episode's play page with bizId 9801 and canComment
        // false.
        CookScreens.tap(theory, 0)
        assertEquals("/bake/episode/801/play", RouteProbe.lastUrl())
        assertEquals(listOf("9801", "false"), listOf("bizId", "canComment").map { RouteProbe.lastParams()!!.get(it).toString() })
    }
}
