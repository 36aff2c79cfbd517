/*
 * Pins the texts and visibilities shown by the big and small task cards for each showStatus value
 * (-1, 1, 5, 7, 10) and for theory and live practical lessons. task() builds a LectureTask whose
 * taskType is copied from its payload and whose status name is "状态" plus the status. A test can
 * therefore see when a card shows the server's name as it is. Each card is bound with a no-op
 * callback to a FrameLayout inside a plain activity, and its binding is read straight after bind.
 */
package com.vallenix.android.cook.tixike

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.dalrovel.android.chushi.Backend
import com.squareup.moshi.Moshi
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.lesson.live.PracticalLessonStep
import com.vallenix.android.cook.tixike.tasks.TaskBigCardVH
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.TaskSmallCardVH

/** What a task card shows for each state of its task (showStatus) and lesson type. */
@RunWith(RobolectricTestRunner::class)
class TaskCardStatesTest {
    @get:Rule
    val backend = Backend()

    /**
     * The property is lazy, so the activity is built on first use, after start has run. JUnit
     * makes a new instance for each test, so each test gets its own parent.
     */
    private val parent by lazy { FrameLayout(Robolectric.buildActivity(Activity::class.java).setup().get()) }

    @Before
    fun start() = CookScreens.start(null)

    @After
    fun stop() = CookScreens.stop()

    /**
     * taskType is taken from payload.type, so the two never disagree. The task runs from 0 to
     * 3600000 ms.
     */
    private fun task(id: Long, showStatus: Int, payload: LatestTaskPayload) =
        LectureTask(id, "课", "https://img.example/t.jpg", 0L, 3600000L, payload.type, showStatus, "状态$showStatus", payload)

    private val steps = listOf(PracticalLessonStep(1, "准备材料", 10, 10, "已备好"), PracticalLessonStep(2, "称重", 10, 5, "去称重"))
    /**
     * Each call builds a new lesson with the same two steps.
     */
    private fun live() = PracticalLiveLesson(1, 621, Episode(id = 802, kePrefix = "bake"), 3, steps)

    /**
     * Each call makes and binds a new card.
     */
    private fun big(task: LectureTask) = TaskBigCardVH(302, parent).apply { bind(task) {} }.binding

    @Test
    fun aTheoryLessonWaitsBeforeItOpensAndOffersTheClassOnceOpen() {
        val episode = Moshi.Builder().build().adapter(Episode::class.java)
            .fromJson("""{"id":801,"kePrefix":"bake","teacher":{"name":"李老师"}}""")
        val theory = TheoryLesson(episode, 1)
        // Status 1 shows the waiting text and status 5 offers the class.
        assertEquals("等待开课", big(task(1, 1, theory)).lessonEntry.text.toString())
        assertEquals("去上课", big(task(1, 5, theory)).lessonEntry.text.toString())
    }

    @Test
    fun aLivePracticalLessonOffersBookingClassOrReviewByItsState() {
        val booking = big(task(602, -1, live()))
        assertEquals("去约课", booking.goToLessonText.text.toString())
        // In the booking state (-1) the card shows the booking action, the preparation tip and the
        // bottom card.
        assertEquals("课前需完成5项物料准备", booking.prepareMaterialTip.text.toString())
        assertEquals(View.VISIBLE, booking.bottomCard.visibility)

        val waiting = big(task(602, 1, live()))
        assertEquals(View.GONE, waiting.goToLesson.visibility)
        // At status 1 the action is hidden and the tip shows 去称重, the last field of the second
        // step.
        assertEquals("去称重", waiting.practiceLessonProgressTip.text.toString())

        val inClass = big(task(602, 5, live()))
        assertEquals("去上课", inClass.goToLessonText.text.toString())
        assertEquals(View.VISIBLE, inClass.goToLesson.visibility)

        // Status 10 turns the entry into the review text.
        assertEquals("跟做回顾", big(task(602, 10, live())).lessonEntry.text.toString())
    }

    @Test
    fun aReusedCardShowsTheStepsOfItsNewLesson() {
        // Binds the same holder twice; the second lesson's three steps must replace the first
        // lesson's two in the step list.
        val card = TaskBigCardVH(302, parent).apply { bind(task(602, 1, live())) {} }
        val three = steps + PracticalLessonStep(3, "揉面", 10, 0, "去揉面")
        card.bind(task(604, 1, PracticalLiveLesson(1, 622, Episode(id = 803, kePrefix = "bake"), 3, three))) {}
        assertEquals(3, card.binding.practiceLessonStepList.adapter!!.itemCount)
    }

    @Test
    fun aSmallCardShowsItsStateAndAnActionOnlyWhileOnOrDone() {
        fun small(status: Int) = TaskSmallCardVH(parent).apply { bind(task(603, status, live())) {} }.binding
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE),
            listOf(1, 5, 10).map { small(it).lessonActionContainer.visibility })
        assertEquals(listOf("去上课", "去回顾"), listOf(5, 10).map { small(it).lessonActionBtnText.text.toString() })
        // For status 7 the card shows statusShowName exactly as given.
        assertEquals("状态7", small(7).lessonStatus.text.toString())
    }
}
