/*
 * These Robolectric tests run on a landscape tablet-sized screen and build the live class's
 * practice components one at a time on a bare FbActivity, not through the whole live screen. setUp
 * signs in and inflates the live screen's binding into that activity. It also creates the
 * AutoHideTip over tipContainer and reads exercise 5501's cook sheet from the backend once. Each
 * test builds the components it needs and feeds them by setting the shared `exercise` LiveData.
 * Some components also write back into that LiveData, so the tests read clock states from it.
 * tearDown stops CookScreens after every test.
 */
package com.vallenix.android.cook.lesson.live

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import androidx.lifecycle.MutableLiveData
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.lesson.live.databinding.CookClockItemBinding
import com.vallenix.android.cook.lesson.live.databinding.CookLiveActivityBinding
import com.vallenix.android.cook.lesson.live.practice.AutoHideTip
import com.vallenix.android.cook.lesson.live.practice.ClassState
import com.vallenix.android.cook.lesson.live.practice.StepClockComponent
import com.vallenix.android.cook.lesson.live.practice.StepListComponent
import com.vallenix.android.cook.lesson.live.practice.TeacherClockListener
import com.vallenix.android.cook.lesson.live.practice.UseGuideComponent
import com.vallenix.android.cook.lesson.live.practice.VoiceCommand
import com.vallenix.android.business.ke.common.video.engine.MediaConfigCenter
import com.vallenix.android.truman.common.data.GeneralMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import unnamed.CookExerciseApi
import unnamed.GsonUtils
import unnamed.LiveEngineManager

/** The rules of the live class's step list, clocks, the teacher's added time (message type 4) and the voice commands. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
class LiveClassScreenRulesTest {
    /**
     * As a JUnit rule, the backend is set up again before each test method and torn down after it.
     */
    @get:Rule
    val backend = Backend()

    private lateinit var activity: FbActivity
    private lateinit var page: CookLiveActivityBinding
    private lateinit var tip: AutoHideTip
    private lateinit var sheet: CookSheet
    /**
     * It holds null until a test sets a value. It is the same object passed to every component
     * built in a test, so a value set here reaches all of them, and a clock state a component
     * writes back can be read here.
     */
    private val exercise = MutableLiveData<CookExercise?>()

    @Before
    fun setUp() {
        CookScreens.start("13900000007", "right-pw")
        activity = Robolectric.buildActivity(FbActivity::class.java).setup().get()
        page = CookLiveActivityBinding.inflate(activity.layoutInflater)
        activity.setContentView(page.root)
        tip = AutoHideTip(activity, page.tipContainer)
        // blockingFirst waits for the first emission, so the sheet is loaded before any test body
        // runs.
        sheet = CookExerciseApi.createApi().home(5501).blockingFirst().data.cookSheet
    }

    @After
    fun tearDown() = CookScreens.stop()

    /**
     * It builds exercise 5501 standing on stepIndex, with three user steps. Steps before stepIndex
     * have status 1 and the rest status 0, so exerciseAt(2) gives statuses [1, 1, 0] and
     * exerciseAt(0) gives [0, 0, 0].
     */
    private fun exerciseAt(stepIndex: Int, clocks: List<Clock> = emptyList()) = CookExercise(
        5501, 0, 1, 0, 0, stepIndex, clocks, (0..2).map { CookUserStep(it, if (it < stepIndex) 1 else 0, null) }
    )

    @Test
    fun theStepsDoNotMovePastTheEnds() {
        // The state starts at UserCook, the state in which step moves are allowed. Only the last
        // block switches it away.
        val state = MutableLiveData(ClassState.UserCook)
        val shown = mutableListOf<Int>()
        // The callback records each step index the component shows.
        val steps = StepListComponent(activity, page.stepListContainer, tip, ExerciseType.LIVE, sheet, state, exercise) { shown += it }
        exercise.value = exerciseAt(0)
        // On the first step, a move back has nowhere to go.
        steps.selectPreviousStep()
        exercise.value = exerciseAt(2)
        // Step 2 is the last of three, so a move forward has nowhere to go either.
        steps.selectNextStep()
        // This runs pending work, so any request a move had sent would have landed before the
        // assertions below.
        CookScreens.idle()
        // Nothing was asked for: the backend's exercise is where it was, and no tip or toast shows.
        assertEquals(listOf(0, 2), shown)
        assertEquals(0, CookExerciseApi.createApi().home(5501).blockingFirst().data.cookExercise.currStepIndex)
        assertEquals(View.GONE, page.tipContainer.visibility)
        assertNull(ShadowToast.getLatestToast())
        // Before the teacher lets the class cook, no step moves.
        state.value = ClassState.ClassStart
        steps.selectPreviousStep()
        assertEquals("等待老师开启后，才能开始步骤", CookScreens.toastText())
    }

    @Test
    fun eachClockShowsItsStateAndARunningOneCountsDownToItsEnd() {
        // The engine is created with empty strings and config 32, in the same way as in the
        // snapshot test.
        val engine = LiveEngineManager.getInstance().createLiveEngine(activity, "", "", 0,
            GsonUtils.toJson(MediaConfigCenter.getConfig(32)))
        // The component is not kept in a variable; it does its work through the LiveData and the
        // views it was given.
        StepClockComponent(activity, engine, sheet, exercise, page.clockContainer, page.clockEndAnimContainer, tip)
        // The fourth argument is the clock's length and the fifth its seconds left. The running
        // clock at index 3 has only 1 second left, so it finishes within the test.
        exercise.value = exerciseAt(0, listOf(
            Clock(1, ClockStatus.NOT_START, "静置", 100, 100, 0, Clock.DEFAULT),
            Clock(2, ClockStatus.RUNNING, "揉面", 120, 30, 1, Clock.TEACHER),
            Clock(3, ClockStatus.FINISHED, "烤", 60, 0, 2, Clock.DEFAULT),
            Clock(4, ClockStatus.RUNNING, "醒发", 60, 1, 2, Clock.DEFAULT)
        ))
        CookScreens.rows(page.clockRecycler)
        val clock = { i: Int -> CookClockItemBinding.bind(CookScreens.row(page.clockRecycler, i)) }
        assertEquals(View.VISIBLE, page.clockContainer.visibility)
        // A not-started or finished clock shows its length, a running one what is left (30 s, less
        // once the ticks, once a second, have begun).
        assertEquals(listOf("01分40秒", "01分00秒"), listOf(0, 2).map { clock(it).clockTime.text.toString() })
        // This reads the running row as "00:ss", checks that form and returns the seconds. For
        // example, "00:29" gives 29.
        val left = { clock(1).clockTime.text.toString().let { assertTrue(it.matches(Regex("00:[0-3][0-9]"))); it.substring(3).toInt() } }
        val leftAtFirst = left()
        // The range 28..30 allows for up to two ticks between setting the exercise and reading the
        // row.
        assertTrue(leftAtFirst in 28..30)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), (0..2).map { clock(it).clockStart.visibility })
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), (0..2).map { clock(it).clockProgressBg.visibility })
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), (0..2).map { clock(it).clockFinished.visibility })
        // The progress is the seconds left over the 120-second length. For example, 30 left gives
        // 0.25.
        assertEquals(leftAtFirst / 120f, clock(1).clockProgress.progress)
        // The teacher's clock is marked as added time.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), (0..2).map { clock(it).clockAppend.visibility })

        // This waits until the 1-second clock is FINISHED in the LiveData itself, which shows that
        // the component writes the finish back.
        LivePadScreenTest.await { exercise.value!!.clockList[3].status == ClockStatus.FINISHED }
        CookScreens.rows(page.clockRecycler)
        // By now at least one tick has passed, so the running clock reads lower than at first.
        assertTrue(left() < leftAtFirst)
        assertEquals(View.VISIBLE, page.clockEndAnimContainer.visibility)
    }

    @Test
    fun theTimerGuidePointsOnceAtTheFirstClock() {
        // The timer guide is pending and the teacher-confirm guide is marked as seen, so the timer
        // guide is the only one that can show.
        SPUtils.getInstance("cook_live").put("cook_live_show_timer_guide", true)
        SPUtils.getInstance("cook_live").put("cook_live_show_teacher_confirm_guide", false)
        val engine = LiveEngineManager.getInstance().createLiveEngine(activity, "", "", 0,
            GsonUtils.toJson(MediaConfigCenter.getConfig(32)))
        StepClockComponent(activity, engine, sheet, exercise, page.clockContainer, page.clockEndAnimContainer, tip)
        var ended = 0
        val guide = UseGuideComponent(activity, exercise, sheet.stepList, page.clockRecycler, page.stepDetailTip, page.askTeacherContainer) { ended++ }
        val clocks = listOf(Clock(1, ClockStatus.NOT_START, "静置", 100, 100, 0, Clock.DEFAULT))
        exercise.value = exerciseAt(0, clocks)
        CookScreens.rows(page.clockRecycler)
        // This lets the looper run 600 ms of delayed work, in which the guide shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(guide.isGuideShowing())
        // The flag is cleared as soon as the guide shows, before any tap.
        assertFalse(SPUtils.getInstance("cook_live").getBoolean("cook_live_show_timer_guide", true))
        // A tap ends the one page; the guide is not shown again.
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        CookScreens.idle()
        assertEquals(1, ended)
        assertFalse(guide.isGuideShowing())
        // The same exercise is pushed again. With the flag now false, the guide stays hidden.
        exercise.value = exerciseAt(0, clocks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertFalse(guide.isGuideShowing())
    }

    @Test
    fun theTeachersAddedTimeShowsForThisUserOnly() {
        // The listener has only the tip, so its only visible effect is on tipContainer.
        val listener = TeacherClockListener(tip)
        // This message has type 4 but names user 8, not the signed-in user.
        listener.onGeneralMsgPkt(GeneralMessage(5, listOf(8), """{"type":4,"content":"{\"clockTime\":90}"}"""))
        // This message names user 7 but has type 1.
        listener.onGeneralMsgPkt(GeneralMessage(5, listOf(7), """{"type":1,"content":"{\"clockTime\":90}"}"""))
        // Neither of the two messages shows the tip.
        assertEquals(View.GONE, page.tipContainer.visibility)
        listener.onGeneralMsgPkt(GeneralMessage(5, listOf(7), """{"type":4,"content":"{\"clockTime\":90}"}"""))
        assertEquals(View.VISIBLE, page.tipContainer.visibility)
        // The 90-second clockTime shows as 2 minutes, so the seconds are not floored to whole
        // minutes, which would give 1.
        assertEquals("老师为你增加了 2 分钟计时", page.tipMessage.text.toString())
    }

    @Test
    fun theLongerPhraseWinsOverTheShorterOneItHolds() {
        // Several phrases hold a shorter one: 重新播放 holds 播放, and 暂停计时 holds 暂停. Both 结束求助 and 举手求助
        // end in 求助. The phrase with nothing known, 你好, maps to null.
        val heard = listOf("请下一步", "退一步", "结束求助", "挂断吧", "举手求助", "开启计时", "计时暂停", "暂停计时", "重新播放", "播放", "暂停", "你好")
        assertEquals(
            listOf(VoiceCommand.NEXT_STEP, VoiceCommand.PREVIOUS_STEP, VoiceCommand.HANG_UP, VoiceCommand.HANG_UP,
                VoiceCommand.ASK_TEACHER, VoiceCommand.START_CLOCK, VoiceCommand.PAUSE_CLOCK, VoiceCommand.PAUSE_CLOCK,
                VoiceCommand.REPLAY, VoiceCommand.PLAY, VoiceCommand.PAUSE, null),
            heard.map { VoiceCommand.of(it) })
    }
}
