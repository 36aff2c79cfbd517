/*
 * Opens CookHomeActivity by route for a practice (631, type 2) and for a live lesson (621, type
 * 3). It checks the step cards, the screen each card starts and what comes back from it. The
 * weighing card starts WeighActivity for a result, and a count.finished of 3 marks the card done.
 * The recipe card starts RecipePreviewActivity. The materials card opens CookDeviceFragment, whose
 * closeWithResult updates the counts on the card. A class step routes to the phone ReplayActivity
 * for a practice and to LiveActivity for a live lesson, and startedScreen reads back the
 * parameters of that route.
 */
package com.vallenix.android.cook.lesson.live

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.rows
import com.vallenix.android.cook.course.CookScreens.texts
import com.vallenix.android.cook.lesson.live.prepare.CookDeviceFragment
import com.vallenix.android.cook.lesson.live.prepare.CookHomeActivity
import com.vallenix.android.cook.lesson.live.prepare.RecipePreviewActivity
import com.vallenix.android.cook.lesson.live.prepare.WeighActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.RouteProbe
import unnamed.startedScreen
import unnamed.RouteRequest
import unnamed.StepMaterialViewHolder

/** The lesson home (L11) with its step holders, the recipe preview (L12) and the materials checklist (L6). */
@RunWith(RobolectricTestRunner::class)
class LessonHomeTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * Backend.
     */
    @get:Rule
    val backend = Backend()

    @Before
    fun signIn() {
        RouteProbe.clear()
        // Robolectric does not create the manifest's providers; Android does, at the process start.
        Robolectric.setupContentProvider(JsonProvider::class.java)
        CookScreens.start("13900000007", "right-pw")
    }

    @After
    fun stop() = CookScreens.stop()

    /** The practice of the course's task card 603, opened as its card opens it. */
    private fun home(): CookHomeActivity {
        val request = RouteRequest.PageRouteBuilder().uri("/cook/livelesson/home/631")
            .addParam("type", 2).addParam("scrollToStep", 1).build()
        // rows runs once so that the step list is laid out before any row is read.
        return CookScreens.route(request, CookHomeActivity::class.java).get().also { rows(it.binding.steps) }
    }

    /** The step card at position, the list laid out as it is now. */
    private fun step(screen: CookHomeActivity, position: Int): View {
        // Laid out again, so the row shows whatever changed since the last layout.
        rows(screen.binding.steps)
        return CookScreens.row(screen.binding.steps, position)
    }

    private fun list(row: View, id: Int): RecyclerView = row.findViewById(id)

    @Test
    fun theHomeShowsThePracticesStepsAndOpensTheirScreens() {
        val screen = home()
        assertEquals("酱料自由练习", screen.binding.coverTitle.text.toString())
        // A practice hides the live lesson's teacher and duration group.
        assertEquals(View.GONE, screen.binding.practiceLessonGroup.visibility)
        assertEquals(listOf("准备材料", "课前准备", "跟做"), (0 until 3).map { screen.binding.tabView.getTabAt(it)!!.text.toString() })
        // Each materials row shows a title and its finished/total count.
        assertEquals(listOf(listOf("食材", "1/3"), listOf("工具", "0/2")), rows(list(step(screen, 0), R.id.device_step_list)))
        val preClass = list(step(screen, 1), R.id.pre_class_list)
        assertTrue(texts(preClass.getChildAt(0)).containsAll(listOf("称重", "10分钟", "请准备电子秤", "1/3")))
        assertTrue(texts(preClass.getChildAt(1)).containsAll(listOf("预习菜谱", "去查看")))
        assertTrue(texts(step(screen, 2)).contains("实操跟做"))

        // The weighing list takes its title from the step's type and hands back how many are done.
        preClass.getChildAt(0).performClick()
        val weigh = shadowOf(screen).nextStartedActivityForResult
        assertEquals(WeighActivity::class.java.name, weigh.intent.component!!.className)
        // The intent carries the step's weightId and the title 已称量, chosen by the step's type.
        assertEquals(listOf("7101", "已称量"), listOf("weightId", "title").map { weigh.intent.extras!!.get(it).toString() })
        // RESULT_OK with count.finished 3 fills the card's 1/3, so the card shows 已完成.
        shadowOf(screen).receiveResult(weigh.intent, Activity.RESULT_OK, Intent().putExtra("count.finished", 3))
        assertTrue(texts(preClass.getChildAt(0)).contains("已完成"))

        preClass.getChildAt(1).performClick()
        // Robolectric only records a started activity, so the preview is built and set up from
        // that intent here.
        val preview = Robolectric.buildActivity(RecipePreviewActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        CookScreens.idle()
        assertEquals("酱料菜谱", preview.binding.titleBar.titleView.text.toString())
        // The recipe's list holds two items.
        assertEquals(2, preview.binding.list.adapter!!.itemCount)

        // A practice's class step starts the follow-along practice of that step.
        step(screen, 2).findViewById<View>(R.id.live_play).performClick()
        val replay = startedScreen(com.vallenix.android.cook.lesson.live.practicephone.ReplayActivity::class.java)
        // The practice's class step passes user step 7305 and lessonType 2, the type the home was
        // opened with.
        assertEquals(listOf(7305L, 2L), listOf("userStepId", "lessonType").map { replay.get(it).toString().toLong() })
    }

    @Test
    fun aLiveLessonsClassStepEntersTheClassWithTheLessonsParameters() {
        val request = RouteRequest.PageRouteBuilder().uri("/cook/livelesson/home/621").addParam("type", 3).build()
        val screen = CookScreens.route(request, CookHomeActivity::class.java).get()
        rows(screen.binding.steps)
        // Type 3 is a live lesson, so the teacher and duration group shows.
        assertEquals(View.VISIBLE, screen.binding.practiceLessonGroup.visibility)
        assertEquals(listOf("李老师", "120分钟"), listOf(screen.binding.coverTeacherName, screen.binding.coverTimeDuration).map { it.text.toString() })
        val classStep = step(screen, 0)
        assertTrue(texts(classStep).contains("进入教室"))
        classStep.findViewById<View>(R.id.live_play).performClick()
        val live = startedScreen(com.vallenix.android.cook.lesson.live.practicephone.LiveActivity::class.java)
        // The values are read back as strings: the prefix, the episode, the user lesson, the
        // exercise and the user step ids.
        assertEquals(listOf("bake", "802", "621", "5501", "7401"),
            listOf("kePrefix", "episodeId", "userLessonId", "exerciseId", "userStepId").map { live.get(it).toString() })
    }

    @Test
    fun theMaterialsChecklistTicksItemsAndHandsTheCountsBack() {
        val screen = home()
        list(step(screen, 0), R.id.device_step_list).getChildAt(0).performClick()
        CookScreens.idle()
        // Tapping the first materials row adds exactly one CookDeviceFragment.
        val checklist = screen.supportFragmentManager.fragments.filterIsInstance<CookDeviceFragment>().single()
        rows(screen.binding.steps)
        assertEquals(listOf("食材", "工具"), checklist.steps.map { it.title })
        // Each material list is a page in a child fragment manager. The resumed page is the one on
        // screen, here 食材.
        val materials = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .first { it.isResumed }.requireView().findViewById<RecyclerView>(R.id.device_list)
        rows(materials)
        // Ticking item 1 takes 食材 from 1/3 to 2/3.
        materials.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.device_finished).performClick()
        CookScreens.idle()

        checklist.closeWithResult()
        CookScreens.idle()
        assertTrue(screen.supportFragmentManager.fragments.none { it is CookDeviceFragment })
        // Closing removes the fragment and hands back the counts: 食材 now shows 2/3 and 工具 is
        // unchanged.
        assertEquals(listOf(listOf("食材", "2/3"), listOf("工具", "0/2")), rows(list(step(screen, 0), R.id.device_step_list)))
    }

    @Test
    fun theMaterialsCardReboundAfterAStepWithoutTimeHintShowsItsHintsAgain() {
        val screen = home()
        val holder = screen.binding.steps.findViewHolderForAdapterPosition(0) as StepMaterialViewHolder
        val materials = holder.data
        // A bind with an empty timeHint comes before the bind with the real data, as happens when
        // the holder is reused.
        holder.bind(materials.copy(timeHint = ""))
        holder.bind(materials)
        // The hints show again, so the earlier bind's hiding does not carry over.
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.hint_group).visibility)
    }
}
