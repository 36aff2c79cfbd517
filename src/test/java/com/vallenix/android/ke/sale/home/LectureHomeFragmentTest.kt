/*
 * Robolectric tests of LectureHomeFragment hosted in a bare BaseActivity. `open` adds the fragment
 * and `layOut` gives its window a fixed size, so the tab bar, the exam-type bar and the page lists
 * all lay out and bind before anything is read. The tests follow the selected course as the tabs
 * are switched and reordered, and they cover the exam-type choice kept per page, the signed-out
 * path and a failed load. Routes are cleared before each test, so `lastUrl` reflects only that
 * test's clicks.
 */
package com.vallenix.android.ke.sale.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.texts
import com.vallenix.android.cook.tixike.list.LectureListActivity
import com.vallenix.android.ke.R
import com.vallenix.android.ke.sale.home.course.AdjustCourseListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.login.SignInActivity
import unnamed.RouteProbe
import unnamed.startedScreen

/** The lecture sale tab (K2) in a plain screen: course tabs from the backend, the course's VIP entry and province, switching course, search and my courses. */
@RunWith(RobolectricTestRunner::class)
class LectureHomeFragmentTest {
    @get:Rule
    val backend = Backend()

    /**
     * An empty screen class, so the fragment runs inside a BaseActivity.
     */
    class Host : BaseActivity()

    @Before
    fun clear() = RouteProbe.clear()

    @After
    fun stop() = CookScreens.stop()

    /**
     * Each call builds a fresh host unless one is passed. `commitNow` creates the views before the
     * layout pass.
     */
    private fun open(host: ActivityController<Host> = Robolectric.buildActivity(Host::class.java).setup()): LectureHomeFragment {
        val fragment = LectureHomeFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        layOut(fragment)
        return fragment
    }

    /**
     * Idling before the pass lets loads finish. The fixed 1080×4000 pass lets the RecyclerViews
     * create rows, and idling again lets work posted during layout run.
     */
    private fun layOut(fragment: LectureHomeFragment) {
        CookScreens.idle()
        val root = fragment.requireActivity().window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        CookScreens.idle()
    }

    /**
     * Reads the rows of the list inside the pager page at `position`.
     */
    private fun goods(fragment: LectureHomeFragment, position: Int): List<List<String>> =
        CookScreens.rows(fragment.pagerAdapter.getPage(position).requireView().findViewById<RecyclerView>(R.id.list_view))

    @Test
    fun showsTheCoursesAsTabsTheVipEntrySwitchesCourseAndOpensSearchAndMyCourses() {
        CookScreens.start("13900000007", "right-pw")
        val fragment = open()
        val binding = fragment.binding
        // The tabs are the backend's courses in their original order.
        assertEquals(listOf("烘焙", "蛋糕", "面包", "披萨", "饮品"), tabs(fragment))
        assertTrue(goods(fragment, 0)[0].contains("法棍课"))
        // The first course has no exam-type bar. The second course shows one with two types.
        assertEquals(View.GONE, binding.examTypeBar.visibility)
        assertEquals("上海", binding.location.text.toString())
        binding.vip.performClick()
        assertEquals("/browser?url=vip", RouteProbe.lastUrl())

        // Selecting tab 1 moves the pager to page 1.
        binding.tabLayout.getTabAt(1)!!.select()
        layOut(fragment)
        assertEquals(1, binding.viewPager.currentItem)
        assertEquals(listOf("初级", "中级"), texts(binding.examTypeBar))
        assertTrue(goods(fragment, 1)[0].contains("法棍课"))

        binding.search.performClick()
        assertEquals("/lecture/search", RouteProbe.lastUrl())
        // Search opens with the prefix of the selected course, the one on page 1 here.
        assertEquals("cake", RouteProbe.lastParams().getString("initCoursePrefix"))

        binding.myCourse.performClick()
        // When signed in, my courses opens the lecture list.
        startedScreen(LectureListActivity::class.java)
    }

    private fun tabs(fragment: LectureHomeFragment): List<String> =
        (0 until fragment.binding.tabLayout.tabCount).map { fragment.binding.tabLayout.getTabAt(it)!!.text.toString() }

    /** In the adjust panel, taps 披萨 (which moves it to the front) and then 完成. */
    private fun movePizzaFirst(fragment: LectureHomeFragment) {
        fragment.binding.adjustCourse.performClick()
        layOut(fragment)
        val panel = fragment.adjustFragment.requireView()
        CookScreens.run {
            panel.withText("披萨")!!.performClick()
            panel.withText("完成")!!.performClick()
        }
        layOut(fragment)
    }

    @Test
    fun theAdjustPanelReordersTheTabsKeepsTheCurrentCourseAndSavesTheOrder() {
        CookScreens.start("13900000007", "right-pw")
        val fragment = open()
        movePizzaFirst(fragment)
        // Pizza moves to the front, so the current course moves from index 0 to 1 and the pager
        // follows the course rather than the index.
        assertEquals(listOf("披萨", "烘焙", "蛋糕", "面包", "饮品"), tabs(fragment))
        assertEquals(1, fragment.binding.viewPager.currentItem)
        // A fresh fragment in a new host shows the reordered tabs, so the order was saved.
        assertEquals(listOf("披萨", "烘焙", "蛋糕", "面包", "饮品"), tabs(open()))
    }

    /** The system recreates the screen with the panel open (a rotation): the panel, whose listener is gone, closes. */
    @Test
    fun theAdjustPanelClosesWhenTheSystemRecreatesItsScreen() {
        CookScreens.start("13900000007", "right-pw")
        val host = Robolectric.buildActivity(Host::class.java).setup()
        val fragment = open(host)
        fragment.binding.adjustCourse.performClick()
        layOut(fragment)
        // Recreating the host with the panel open leaves no fragment under the panel's class-name
        // tag.
        host.recreate()
        CookScreens.idle()
        assertNull(host.get().supportFragmentManager.findFragmentByTag(AdjustCourseListFragment::class.java.name))
    }

    @Test
    fun anExamTypeChoiceStaysWithItsCoursePage() {
        CookScreens.start(null)
        val fragment = open()
        val binding = fragment.binding
        // Picking the second type on page 1 stores ID 7 for page 1 only, and page 0 keeps null.
        binding.viewPager.currentItem = 1
        layOut(fragment)
        CookScreens.run { binding.examTypeBar.withText("中级")!!.performClick() }
        layOut(fragment)
        assertEquals(listOf(7), fragment.pagerAdapter.getSelectedExamTypes(1).map { it.id })
        assertEquals(null, fragment.pagerAdapter.getSelectedExamTypes(0))

        // Leaving page 1 and coming back redraws the bar with only the second chip selected.
        binding.viewPager.currentItem = 0
        binding.viewPager.currentItem = 1
        layOut(fragment)
        assertEquals(listOf(false, true), (0 until binding.examTypeBar.childCount).map { binding.examTypeBar.getChildAt(it).isSelected })
    }

    @Test
    fun anExamTypeChoiceAfterReorderingStaysWithItsCoursePage() {
        CookScreens.start("13900000007", "right-pw")
        val fragment = open()
        val binding = fragment.binding
        binding.viewPager.currentItem = 1
        layOut(fragment)
        // The course on page 1 moves to page 2 when pizza goes first, so the choice is stored for
        // page 2.
        movePizzaFirst(fragment)
        assertEquals(2, binding.viewPager.currentItem)
        CookScreens.run { binding.examTypeBar.withText("中级")!!.performClick() }
        assertEquals(listOf(7), fragment.pagerAdapter.getSelectedExamTypes(2)?.map { it.id })
    }

    @Test
    fun signedOutMyCoursesAsksToSignInAndAFailedLoadShowsTheRetryText() {
        CookScreens.start(null)
        val fragment = open()
        // When signed out, my courses opens sign-in instead.
        fragment.binding.myCourse.performClick()
        startedScreen(SignInActivity::class.java)

        // With the backend unreachable, a reload shows the retry text and hides the pager.
        CookScreens.unreachableBackend()
        fragment.loadCourses()
        CookScreens.idle()
        assertEquals(View.VISIBLE, fragment.binding.errorView.visibility)
        assertEquals("加载课程失败，点击重试", fragment.binding.errorView.text.toString())
        assertEquals(View.GONE, fragment.binding.viewPager.visibility)
    }
}
