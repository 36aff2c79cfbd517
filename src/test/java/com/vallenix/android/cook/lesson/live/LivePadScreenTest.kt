package com.vallenix.android.cook.lesson.live

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.lesson.live.databinding.CookClockItemBinding
import com.vallenix.android.cook.lesson.live.practice.LiveActivity
import com.vallenix.android.cook.lesson.live.practice.LiveBaseActivity
import com.vallenix.android.cook.lesson.live.prepare.CookHomeActivity
import com.vallenix.android.truman.common.data.RoomInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.speech.XunfeiAsrStandIn
import unnamed.RouteRequest
import unnamed.startedScreen
import java.time.Duration

/**
 * The live class on a tablet (J1), opened as the lesson home opens it: the room, the steps, the
 * clock, voice commands, the hand raise, and the class end that opens the report.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
class LivePadScreenTest {
    @get:Rule
    val backend = Backend()

    private lateinit var xunfei: XunfeiAsrStandIn

    @Before
    fun setUp() {
        xunfei = prepareClass()
    }

    @After
    fun tearDown() = leaveClass(xunfei)

    @Test
    fun theClassRunsFromTheRoomToTheReport() {
        val cover = PracticeLessonBrief(621, "披萨实操课", "", 1767315600000, 1767322800000, "120分钟")
        val request = RouteRequest.PageRouteBuilder().uri("/cook/livelesson/live/bake/601")
            .addParam("userLessonId", 621L).addParam("userStepId", 7401L).addParam("coverInfo", cover).build()
        val controller = CookScreens.route(request, LiveActivity::class.java)
        val screen = controller.get()
        val page = screen.binding
        // Until the room answers, the cover shows the lesson.
        assertEquals("披萨实操课", page.classCoverContainer.coverTitle.text.toString())
        await { screen.liveEngine.roomInfo != null }

        // The class runs: no cover; the teacher is in, so the hand can be raised.
        assertEquals(View.GONE, page.classCoverContainer.root.visibility)
        assertEquals("在线", page.teacherStatusContainer.findViewById<android.widget.TextView>(R.id.teacher_online_text).text.toString())
        assertEquals("求助老师", page.askTeacherState.text.toString())
        val steps = page.stepListContainer.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.step_list_sub_list)
        assertEquals(listOf(listOf("1.1", "称取面粉"), listOf("1.2", "揉面"), listOf("2.1", "老师检查")), CookScreens.rows(steps))
        // The first step is a picture; its clock has not started.
        assertEquals(View.VISIBLE, page.stepDetailVideoContainer.findViewById<View>(R.id.step_image).visibility)
        CookScreens.rows(page.clockRecycler)
        val clock = CookClockItemBinding.bind(CookScreens.row(page.clockRecycler, 0))
        assertEquals(View.VISIBLE, clock.clockStart.visibility)

        // The teacher lets the class cook; the user says "请下一步", which the unstarted clock stops.
        screen.liveEngine.changeCookStep(RoomInfo.CookStep.UserCook, false)
        CookScreens.idle()
        screen.liveEngine.speak(LiveVoiceTest.utterance(0))
        await { CookScreens.toastText() == "你还没有开启计时哦" }

        // The clock runs (1 s) and ends; then the voice moves on to the second step.
        clock.clockStart.performClick()
        CookScreens.idle()
        assertEquals(ClockStatus.RUNNING, screen.exerciseHolder.value!!.clockList.single().status)
        await { screen.exerciseHolder.value!!.clockList.single().status == ClockStatus.FINISHED }
        Thread.sleep(1100)
        screen.liveEngine.speak(LiveVoiceTest.utterance(0))
        await { screen.exerciseHolder.value!!.currStepIndex == 1 }
        assertEquals("操作成功", page.tipMessage.text.toString())
        assertEquals(View.VISIBLE, page.stepDetailVideoContainer.findViewById<View>(R.id.step_video_container).visibility)

        // The hand raise: waiting, then the call, which is reported; a tap ends it.
        page.askTeacherContainer.performClick()
        assertEquals("等待连接", page.askTeacherState.text.toString())
        await { page.askTeacherState.text.toString() == "结束通话" }
        assertEquals(1, backend.server.liveClass().teacherTutors(621))
        page.askTeacherContainer.performClick()
        assertEquals("求助老师", page.askTeacherState.text.toString())

        // The teacher ends the class of this user: the report opens and the screen hands back OK.
        classEndsWithTheReport(screen)
    }

    companion object {
        /** Signs in the test data's user 7, starts the recogniser, grants the permissions; the guides were seen before. */
        fun prepareClass(): XunfeiAsrStandIn {
            CookScreens.start("13900000007", "right-pw")
            listOf("timer", "teacher_confirm", "pager_slide").forEach {
                SPUtils.getInstance("cook_live").put("cook_live_show_${it}_guide", false)
            }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            return LiveVoiceTest.startRecogniser()
        }

        fun leaveClass(xunfei: XunfeiAsrStandIn) {
            LiveVoiceTest.stopRecogniser(xunfei)
            CookScreens.stop()
        }

        /** The teacher ends the class of user 7: "查看课堂报告" opens the lesson's home, and the screen hands back OK. */
        fun classEndsWithTheReport(screen: LiveBaseActivity) {
            screen.liveEngine.receiveGeneralMessage(5, """{"exerciseId":5501,"userId":7}""")
            CookScreens.idle()
            CookScreens.tapInDialog("查看课堂报告")
            assertEquals("621", startedScreen(CookHomeActivity::class.java).get("userLessonId").toString())
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertTrue(screen.isFinishing)
        }

        /** Runs the main looper until the condition holds (10 s at most). */
        fun await(condition: () -> Boolean) {
            val started = System.currentTimeMillis()
            while (!condition() && System.currentTimeMillis() - started < 10_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            assertTrue("timed out", condition())
        }
    }
}
