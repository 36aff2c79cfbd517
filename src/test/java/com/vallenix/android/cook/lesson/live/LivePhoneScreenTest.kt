/*
 * These Robolectric tests cover the phone LiveActivity on a small landscape screen. Around each
 * test they use LivePadScreenTest's prepareClass and leaveClass, and they use its await to pump
 * the main looper until a condition holds. The first test routes into the class and plays the room
 * through screen.liveEngine with changeCookStep, speak and receiveGeneralMessage. It checks the
 * binding's views and exerciseHolder, then the exercise the backend stored. The second test starts
 * a separate backend from the sample data file and enters the class from the lesson home, through
 * the intent that home starts.
 */
package com.vallenix.android.cook.lesson.live

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.lesson.live.databinding.CookClockItemPhoneBinding
import com.vallenix.android.cook.lesson.live.practicephone.LiveActivity
import com.vallenix.android.cook.lesson.live.prepare.CookHomeActivity
import com.vallenix.android.truman.common.data.RoomInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths
import stubs.backend.BackendStandIn
import stubs.speech.XunfeiAsrStandIn
import unnamed.ApiHosts
import unnamed.CookExerciseApi
import unnamed.startedScreen
import unnamed.RouteRequest

/**
 * The live class on a phone (J2): the steps as pages, the clock that holds the step, the voice
 * that turns the page, the hand raise on the teacher's button, and the dish done on the last step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w780dp-h360dp-land")
class LivePhoneScreenTest {
    @get:Rule
    val backend = Backend()

    private lateinit var xunfei: XunfeiAsrStandIn

    @Before
    fun setUp() {
        // prepareClass marks every guide as seen, so no guide dialog covers the page. It also
        // returns the recogniser that tearDown must stop.
        xunfei = LivePadScreenTest.prepareClass()
    }

    @After
    fun tearDown() = LivePadScreenTest.leaveClass(xunfei)

    @Test
    fun theStepsTurnByVoiceOnceTheClockRanAndTheClassEndsWithTheReport() {
        // Unlike the tablet test, this passes no coverInfo.
        val request = RouteRequest.PageRouteBuilder().uri("/cook/livelesson/live/bake/601")
            .addParam("userLessonId", 621L).addParam("userStepId", 7401L).build()
        val screen = CookScreens.route(request, LiveActivity::class.java).get()
        val page = screen.binding
        // The cover is checked only after room info has arrived.
        LivePadScreenTest.await { screen.liveEngine.roomInfo != null }
        assertEquals(View.GONE, page.coverBinding.root.visibility)
        val askState = page.teacherStatusContainer.findViewById<TextView>(R.id.status)
        assertEquals("求助老师", askState.text.toString())

        // In UserCook the steps can move; the page then shows the first step's title.
        screen.liveEngine.changeCookStep(RoomInfo.CookStep.UserCook, false)
        LivePadScreenTest.await { page.stepTitle.text.toString() == "称取面粉" }
        // This binds the clock row directly from the recycler's child 0.
        val clock = CookClockItemPhoneBinding.bind(page.clockRecycler.getChildAt(0))
        // The step's clock is only 00:01 long, so it finishes within a second of starting.
        assertEquals(listOf("称取面粉", "00:01"), listOf(clock.clockStepName.text.toString(), clock.clockTime.text.toString()))

        // "请下一步" before the clock runs: the page comes back with the reason.
        screen.liveEngine.speak(LiveVoiceTest.utterance(0))
        // utterance(0) is the one the recogniser turns into 请下一步. It is refused while the clock
        // has not started, so the step index stays at 0.
        LivePadScreenTest.await { page.tipMessage.text.toString() == "你还没有开启计时哦" }
        assertEquals(0, screen.exerciseHolder.value!!.currStepIndex)

        clock.clockStart.performClick()
        CookScreens.idle()
        LivePadScreenTest.await { screen.exerciseHolder.value!!.clockList.single().status == ClockStatus.FINISHED }
        // The row is bound again to read the finished text.
        assertEquals("已结束", CookClockItemPhoneBinding.bind(page.clockRecycler.getChildAt(0)).clockTime.text.toString())
        // This waits more than a second of wall-clock time, which idling the looper does not move,
        // before the second utterance.
        Thread.sleep(1100)
        screen.liveEngine.speak(LiveVoiceTest.utterance(0))
        LivePadScreenTest.await { screen.exerciseHolder.value!!.currStepIndex == 1 }
        LivePadScreenTest.await { page.stepTitle.text.toString() == "揉面" }

        // The hand raise on the teacher's button.
        page.teacherStatusContainer.getChildAt(0).performClick()
        // Straight after the tap the state reads 连线中, and it changes to 结束通话 only once the call is
        // up.
        assertEquals("连线中", askState.text.toString())
        LivePadScreenTest.await { askState.text.toString() == "结束通话" }
        // The backend counts one tutor request for lesson 621.
        assertEquals(1, backend.server.liveClass().teacherTutors(621))

        // The teacher moves the user to the last step; back asks whether the dish is done, and "已完成"
        // submits the exercise and opens the report.
        screen.liveEngine.receiveGeneralMessage(1, """{"bakeExercise":{"exerciseId":5501,"exerciseStatus":0,
            "exerciseVersion":3,"createTime":0,"updateTime":0,"stepIndex":2,"bakeClocks":[],"bakeExerciseSteps":[
            {"stepIndex":0,"stepStatus":1,"clockId":81},{"stepIndex":1,"stepStatus":1,"clockId":null},
            {"stepIndex":2,"stepStatus":0,"clockId":null}]}}""")
        CookScreens.idle()
        // Back on the last step asks whether the dish is done instead of leaving.
        screen.onBackPressed()
        CookScreens.tapInDialog("已完成")
        // The stored exercise's status is now STUDENT_FINISHED.
        assertEquals(CookExercise.STUDENT_FINISHED, CookExerciseApi.createApi().home(5501).blockingFirst().data.cookExercise.status)
        assertEquals("621", startedScreen(CookHomeActivity::class.java).get("userLessonId").toString())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** The start's sample data: the live lesson's class step on its lesson home enters the class, with the teacher there. */
    @Test
    fun theSampleDataEntersTheLiveLessonsClassFromItsHome() {
        // This server is separate from the rule's backend and serves the sample data file.
        val sample = BackendStandIn.start(Paths.get("stubs/backend/data.json"), 0)
        // The app is pointed at the sample server through this system property.
        System.setProperty(ApiHosts.BACKEND_SETTING, sample.url)
        // The finally block stops the sample server even when an assertion fails.
        try {
            CookScreens.start("13800000001", "bake2024")
            // The lesson home for user lesson 621 opens with type 3.
            val request = RouteRequest.PageRouteBuilder().uri("/cook/livelesson/home/621").addParam("type", 3).build()
            val home = CookScreens.route(request, CookHomeActivity::class.java).get()
            CookScreens.rows(home.binding.steps)
            CookScreens.row(home.binding.steps, 0).findViewById<View>(R.id.live_play).performClick()
            CookScreens.idle()
            // This is the intent the home started when live_play was tapped.
            val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            // The phone screen is built from that intent, so it gets the parameters the home put
            // in.
            val screen = Robolectric.buildActivity(LiveActivity::class.java, opened).setup().get()
            LivePadScreenTest.await { screen.liveEngine.roomInfo != null }
            assertEquals("求助老师", screen.binding.teacherStatusContainer.findViewById<TextView>(R.id.status).text.toString())
        } finally {
            sample.stop()
        }
    }
}
