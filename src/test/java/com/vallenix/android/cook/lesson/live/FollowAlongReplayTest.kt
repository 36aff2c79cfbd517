/*
 * Drives the follow-along replay through CookScreens against the Backend rule. It covers the
 * tablet ReplayActivity under the landscape qualifiers of the class and the practicephone
 * ReplayActivity under phone qualifiers. Both are opened by route for user step 7401, and
 * exercise() reads the exercise back from the service to check what the screen has sent. The tests
 * cover step moves, which save at once, and leaving the screen. Leaving short of the last step
 * asks whether to save: saving submits and gives STUDENT_FINISHED, not saving leaves UNFINISHED,
 * and leaving at the last step submits without asking.
 */
package com.vallenix.android.cook.lesson.live

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.app.ui.dialog.AlertDialog
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.lesson.live.practice.ReplayActivity
import com.vallenix.android.cook.lesson.live.practice.StepDetailPhoneComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.CookExerciseApi
import unnamed.RouteRequest

/** L3: the follow-along replay of a lesson step (a tablet's, and a phone's), its steps moved freely, its progress saved on leaving. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
class FollowAlongReplayTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * Backend.
     */
    @get:Rule
    val backend = Backend()

    @Before
    fun signIn() {
        CookScreens.start("13900000007", "right-pw")
        // Grants these permissions on the Robolectric application before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stop() = CookScreens.stop()

    private fun open(): ReplayActivity {
        // The tablet route adds lessonType 1. The phone route below passes no lessonType.
        val request = RouteRequest.PageRouteBuilder().uri("/cook/livelesson/replay").addParam("userStepId", 7401L).addParam("lessonType", 1).build()
        return CookScreens.route(request, ReplayActivity::class.java).get()
    }

    private fun openOnPhone(): com.vallenix.android.cook.lesson.live.practicephone.ReplayActivity {
        val request = RouteRequest.PageRouteBuilder().uri("/cook/livelesson/replay").addParam("userStepId", 7401L).build()
        return CookScreens.route(request, com.vallenix.android.cook.lesson.live.practicephone.ReplayActivity::class.java).get()
    }

    /**
     * The step list of the tablet screen. Its rows start with tree labels such as 1.1.
     */
    private fun stepList(screen: ReplayActivity) = screen.findViewById<RecyclerView>(R.id.step_list_sub_list)

    /**
     * The server's copy of an exercise, read through home, as opposed to the screen's
     * exerciseState.
     */
    private fun exercise(id: Long) = CookExerciseApi.createApi().home(id).blockingFirst()!!.data!!.cookExercise

    @Test
    fun theReplayMovesBetweenStepsAndSavesTheProgressOnLeaving() {
        val screen = open()
        // The screen's current exercise. It is already set once the opened screen is returned.
        val practice = screen.exerciseState.value!!
        assertEquals(0, practice.currStepIndex)
        // The flat indices 0, 1 and 2 show as 1.1, 1.2 and 2.1.
        assertEquals(listOf("1.1", "1.2", "2.1"), CookScreens.rows(stepList(screen)).map { it.first() })

        // Any step can be chosen, even one that the teacher passes in the live class.
        CookScreens.tap(stepList(screen), 2)
        assertEquals(2, screen.exerciseState.value!!.currStepIndex)
        // The move is on the server at once, not only when the screen is left.
        assertEquals(2, exercise(practice.exerciseId).currStepIndex)

        // The next move comes more than a second after the first.
        Thread.sleep(1100)
        CookScreens.tap(stepList(screen), 1)
        assertEquals(1, screen.exerciseState.value!!.currStepIndex)
        // At step 1, short of the last step, leaving asks, and 保存 submits the exercise before the
        // screen finishes.
        screen.onBackPressed()
        CookScreens.idle()
        CookScreens.tapInDialog("保存")
        assertTrue(screen.isFinishing)
        assertEquals(CookExercise.STUDENT_FINISHED, exercise(practice.exerciseId).status)
    }

    @Test
    fun leavingAtTheLastStepSubmitsWithoutAskingAndNotSavingSubmitsNothing() {
        val atLast = open()
        CookScreens.tap(stepList(atLast), 2)
        // At step 2, the last step, leaving shows no AlertDialog and submits at once.
        atLast.onBackPressed()
        CookScreens.idle()
        assertFalse(ShadowDialog.getLatestDialog() is AlertDialog)
        assertTrue(atLast.isFinishing)
        assertEquals(CookExercise.STUDENT_FINISHED, exercise(atLast.exerciseState.value!!.exerciseId).status)

        // A second opening gets a new exercise with an id other than the submitted one.
        val notSaved = open()
        notSaved.onBackPressed()
        CookScreens.idle()
        // 不保存 finishes the screen but leaves the exercise UNFINISHED.
        CookScreens.tapInDialog("不保存")
        assertTrue(notSaved.isFinishing)
        assertEquals(CookExercise.UNFINISHED, exercise(notSaved.exerciseState.value!!.exerciseId).status)
        assertFalse(notSaved.exerciseState.value!!.exerciseId == atLast.exerciseState.value!!.exerciseId)
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun onAPhoneTheReplayMovesWithItsPagerAndSubmitsWhenLeftAtTheLastStep() {
        val screen = openOnPhone()
        // The phone form shows one step at a time, with its title above it.
        assertEquals("称取面粉", screen.binding.stepTitle.text.toString())
        // Choosing a pager page moves currStepIndex to that page and changes the title.
        screen.binding.stepDetail.pager.setCurrentItem(2, false)
        CookScreens.idle()
        assertEquals(2, screen.exerciseState.value!!.currStepIndex)
        assertEquals("老师检查", screen.binding.stepTitle.text.toString())
        // At the last step, leaving finishes and submits with no dialog answered, as on the
        // tablet.
        screen.onBackPressed()
        CookScreens.idle()
        assertTrue(screen.isFinishing)
        assertEquals(CookExercise.STUDENT_FINISHED, exercise(screen.exerciseState.value!!.exerciseId).status)
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun onAPhoneAStepPageReusedForAPictureStepWithoutSoundKeepsNoMedia() {
        val screen = openOnPhone()
        val pager = screen.binding.stepDetail.pager
        pager.setCurrentItem(1, false)
        CookScreens.idle()
        // The pager's first child is its RecyclerView. The holder at position 1 is the page of the
        // video step, and its player holds one media item.
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1) as StepDetailPhoneComponent.DetailViewHolder
        val player = holder.binding.video.player!!
        assertEquals(1, player.mediaItemCount)
        // The video step's page bound to the picture step 老师检查, as the pager does when it reuses a page.
        (pager.adapter as StepDetailPhoneComponent.StepAdapter).onBindViewHolder(holder, 2)
        // After the page is rebound to the picture step, the player holds no media item.
        assertEquals(0, player.mediaItemCount)
    }
}
