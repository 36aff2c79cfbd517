/*
 * Tests ClassStateComponent and TeacherStateComponent on a bare FbActivity with a LiveEngine from
 * LiveEngineManager. Rooms are entered with tickets that VideoApiCreator loads. The engine's
 * startClass, changeCookStep, endClass and receiveGeneralMessage calls stand in for the room.
 * ClassStateComponent reports each ClassState through a callback that appends to states, and it
 * writes the teacher's exercise updates into the shared exercise LiveData. A type 1 message
 * carries an exercise update, and a type 5 message is a submission that ends the class only when
 * it names the signed-in user, 7 here.
 */
package com.vallenix.android.cook.lesson.live

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.vallenix.android.business.ke.data.Episode
import androidx.lifecycle.MutableLiveData
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.business.ke.common.video.engine.MediaConfigCenter
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.lesson.live.practice.ClassState
import com.vallenix.android.cook.lesson.live.practice.ClassStateComponent
import com.vallenix.android.cook.lesson.live.practice.TeacherStateComponent
import com.vallenix.android.truman.common.data.GeneralMessage
import com.vallenix.android.truman.common.data.RoomInfo
import com.vallenix.android.truman.engine.LiveEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.GsonUtils
import unnamed.LiveEngineManager
import unnamed.VideoApiCreator
import java.time.Duration

/** The rules of the live class that the screens rest on: the class state, the teacher's presence and messages (types 1 and 5). */
@RunWith(RobolectricTestRunner::class)
class LiveClassRulesTest {
    @get:Rule
    val backend = Backend()

    /**
     * Replaced in theTeacherShowsOnlineWhileInTheRoom so that a second room can be entered.
     */
    private lateinit var engine: LiveEngine
    /**
     * Shared with ClassStateComponent, which replaces its value with the teacher's updates.
     */
    private val exercise = MutableLiveData<CookExercise?>()
    /**
     * Every state the component has reported, in order.
     */
    private val states = mutableListOf<ClassState>()
    private lateinit var classState: ClassStateComponent
    private lateinit var activity: FbActivity

    @Before
    fun setUp() {
        CookScreens.start("13900000007", "right-pw")
        // A bare FbActivity, only there to give the components a context and a lifecycle.
        activity = Robolectric.buildActivity(FbActivity::class.java).setup().get()
        // The media config is handed to the engine as Gson JSON.
        engine = LiveEngineManager.getInstance().createLiveEngine(activity, "", "", 0,
            GsonUtils.toJson(MediaConfigCenter.getConfig(32)))
        // Built before any room is entered, so the first state it reports comes from the room.
        classState = ClassStateComponent(activity, engine, exercise) { states += it }
    }

    @After
    fun tearDown() = CookScreens.stop()

    private fun enter(episodeId: Long, beforeEntering: (Episode) -> Unit = {}) {
        // Loads the ticket and the Episode for an episode of the bake prefix.
        val loaded = VideoApiCreator.createWithIds("bake", episodeId, 0, 0).blockingFirst()
        // Runs before the room is entered, so a component built here is already listening when the
        // room info arrives.
        beforeEntering(loaded["Episode"] as Episode)
        // enterRoom returns 0 for a ticket it accepts.
        assertEquals(0, engine.enterRoom(GsonUtils.toJson(loaded["Ticket"])))
        // Idles the main looper 10 ms at a time until the room info has arrived. There is no time
        // limit.
        while (engine.roomInfo == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /**
     * A type 1 message: an exercise at the given step, with no steps or clocks, wrapped under
     * bakeExercise.
     */
    private fun exerciseJson(stepIndex: Int) = """{"bakeExercise":{"exerciseId":77,"exerciseStatus":0,"exerciseVersion":4,
        "createTime":1000,"updateTime":2000,"stepIndex":$stepIndex,"bakeClocks":[],"bakeExerciseSteps":[]}}"""

    @Test
    fun theRoomDecidesTheStateAndTheCookStepEventLetsTheUserCook() {
        enter(602)
        // Room 602 before class reports NotStart and nothing else.
        assertEquals(listOf(ClassState.NotStart), states)
        engine.startClass()
        engine.changeCookStep(RoomInfo.CookStep.TeacherIntroduce, true)
        // A TeacherIntroduce step after startClass gives ClassStart.
        assertEquals(ClassState.ClassStart, states.last())
        engine.changeCookStep(RoomInfo.CookStep.UserCook, false)
        // The UserCook step gives UserCook.
        assertEquals(ClassState.UserCook, states.last())
        engine.endClass()
        assertEquals(ClassState.ClassEnd, states.last())
    }

    @Test
    fun theTeacherShowsOnlineWhileInTheRoom() {
        val present = FrameLayout(activity)
        // Built inside enter, before the room exists, so it sees the room from its first info.
        enter(601) { TeacherStateComponent(activity, engine, it, present) }
        assertEquals("王老师", present.findViewById<TextView>(R.id.teacher_name).text.toString())
        assertEquals("在线", present.findViewById<TextView>(R.id.teacher_online_text).text.toString())
        val absent = FrameLayout(activity)
        // A new engine for the second room, since the first one is already in room 601.
        engine = LiveEngineManager.getInstance().createLiveEngine(activity, "", "", 0,
            GsonUtils.toJson(MediaConfigCenter.getConfig(32)))
        enter(602) { TeacherStateComponent(activity, engine, it, absent) }
        // Episode 602's room has no teacher in it.
        assertEquals("不在教室", absent.findViewById<TextView>(R.id.teacher_online_text).text.toString())
    }

    @Test
    fun theTeachersMessagesReplaceTheExerciseOrEndTheClassOfTheirUserOnly() {
        enter(601)
        // The starting exercise is at step 1, read here with Gson.
        exercise.value = GsonUtils.fromJson(exerciseJson(1), ExerciseUpdateNotify::class.java).exercise
        // type 1: the same step keeps the user's own move, another step is the teacher's
        engine.receiveGeneralMessage(1, exerciseJson(1))
        // Idling runs the update that the message posts to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        // An update at the step the user is already on keeps the user's move, so teacherOperate
        // stays false.
        assertFalse(exercise.value!!.teacherOperate)
        engine.receiveGeneralMessage(1, exerciseJson(3))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, exercise.value!!.currStepIndex)
        // An update at another step replaces the exercise and marks it as the teacher's move.
        assertTrue(exercise.value!!.teacherOperate)
        // type 5: another user's submission, or a message for another user, leaves the class on
        engine.receiveGeneralMessage(5, """{"exerciseId":77,"userId":8}""")
        // The same message sent straight to the listener as a packet, with receivers listOf(8),
        // also names user 8.
        classState.callbackListener.onGeneralMsgPkt(GeneralMessage(5, listOf(8),
            """{"type":5,"content":"{\"exerciseId\":77,\"userId\":7}"}"""))
        // Room 601 was already in UserCook, and neither message for user 8 added a state.
        assertEquals(listOf(ClassState.UserCook), states)
        engine.receiveGeneralMessage(5, """{"exerciseId":77,"userId":7}""")
        // A submission by user 7, the signed-in user, ends the class.
        assertEquals(ClassState.ClassEnd, states.last())
    }
}
