/*
 * Puts MicBasePresenter in a live room entered through LiveEngine and checks what it pushes to two
 * recording views. Panel stores the mic panel's status, request, mic list, teacher and countdown
 * values. Large stores the large video's speaker, background and loudest speaker. The engine's
 * calls drive changes in the room. RxJava's computation scheduler is swapped for a TestScheduler,
 * so the mic countdown and level polling advance only when tick moves the clock. Setup runs in
 * order: sign in, swap the scheduler, grant permissions, enter the room, wait for room info, then
 * build the presenter.
 */
package com.vallenix.android.module.video.play.common.chat.mic

import android.Manifest
import android.os.Looper
import androidx.core.util.Consumer
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.business.ke.common.video.engine.MediaConfigCenter
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.module.video.play.webrtc.normal.common.PlayerPresenter
import com.vallenix.android.truman.common.data.GroupInfo
import com.vallenix.android.truman.common.data.RoomInfo
import com.vallenix.android.truman.common.data.Speaker
import com.vallenix.android.truman.common.data.YUVData
import com.vallenix.android.truman.engine.LiveEngine
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.GsonUtils
import unnamed.LargeVideoController
import unnamed.LiveEngineManager
import unnamed.MicView
import unnamed.VideoApiCreator

/**
 * The mic presenter (U3) in a room of the live engine stand-in: the teacher's mic queue as the mic
 * panel shows it (the user applies, is let on with a turn that counts down, is banned), the large
 * video (the user's shared video, the episode's background video), and free speech's loudest speaker.
 */
@RunWith(RobolectricTestRunner::class)
class MicBasePresenterTest {
    @get:Rule
    val backend = Backend()

    /**
     * Virtual clock for RxJava computation work; nothing timed on it runs until it is advanced.
     */
    private val clock = TestScheduler()
    private lateinit var controller: ActivityController<FbActivity>
    private lateinit var engine: LiveEngine
    private lateinit var presenter: MicBasePresenter
    private val panel = Panel()
    private val large = Large()

    /** The mic panel as the user sees it. */
    class Panel : MicView {
        var status = -1
        var request = 0
        var micList: List<Int>? = null
        val times = mutableListOf<Int>()
        var teacher: Int? = null
        override fun showMicOpen() {}
        override fun showMicClosed() {}
        // Each remaining-time value is recorded in order, so a test can check both the countdown
        // and that it stopped.
        override fun setCurrentSpeakerTime(speaker: Speaker, timeRemain: Int) { times += timeRemain }
        override fun setTeacherMic(teacher: Speaker?, showVideo: Boolean, micCheck: Consumer<Boolean>?) { this.teacher = teacher?.id }
        override fun clearMicList() { micList = null }
        override fun setMicList(micOpen: Boolean, micMode: Int, speakers: List<Speaker>?) { micList = speakers?.map { it.id } }
        override fun setGroupMembers(group: GroupInfo?, speakers: List<Speaker>, teacherId: Int) {}
        override fun setGroupName(name: String?, sameGroup: Boolean) {}
        override fun setSpeakerStatus(status: Int) { this.status = status }
        override fun setRequestStatus(status: Int) { request = status }
        override fun updateVideoYuv(uid: Int, frame: YUVData.Frame) {}
    }

    /** The large video: whose it shows, the background video, the speaker marked loudest. */
    class Large : LargeVideoController {
        var speaker: Int? = null
        var background: String? = null
        var loudest: Int? = null
        /**
         * Returns 0 while no speaker is on the large view.
         */
        override fun getLargeUid() = speaker ?: 0
        /**
         * Showing a speaker clears the background, and setBackgroundVideo clears the speaker, so
         * at most one of the two is set.
         */
        override fun setLargeSpeaker(speaker: Speaker?, animate: Boolean) { this.speaker = speaker?.id; background = null }
        override fun clearLargeVideo() { speaker = null }
        override fun setBackgroundVideo(url: String?) { background = url; speaker = null }
        override fun refreshSpeakerAudio(speaker: Speaker?) {}
        /**
         * Keeps only the active speaker from the latest update, so null means the last update
         * named no one.
         */
        override fun updateSpeakerVideo(micMode: Int, videoMicOpen: Boolean, activeSpeaker: Speaker?) { loudest = activeSpeaker?.id }
        override fun refreshVideo(roomInfo: RoomInfo) {}
        override fun refreshAudio(roomInfo: RoomInfo) {}
        override fun updateLargeFrame(uid: Int, frame: YUVData.Frame) {}
    }

    /**
     * A player view that never shows video; it only gives the presenter something to call.
     */
    private val player = object : PlayerPresenter.PlayerView {
        override fun showLargeVideo(show: Boolean) {}
        override fun isShowingVideo() = false
    }

    @Before
    fun enter() {
        CookScreens.start("13900000007", "right-pw")
        // The handler is set before the room and presenter exist, so the computation-scheduler
        // timers they start run on clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Audio and camera permissions are granted on the shadow application before any mic is
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        controller = Robolectric.buildActivity(FbActivity::class.java).setup()
        val activity = controller.get()
        engine = LiveEngineManager.getInstance().createLiveEngine(activity, "", "", 0,
            GsonUtils.toJson(MediaConfigCenter.getConfig(32)))
        // One blocking call loads the room ticket and the episode for episode 601 from the
        // Backend.
        val loaded = VideoApiCreator.createWithIds("bake", 601, 0, 0).blockingFirst()
        engine.enterRoom(GsonUtils.toJson(loaded["Ticket"]))
        // Entering the room is answered on the main looper, so the looper is run in 10 ms steps
        // until room info arrives.
        while (engine.roomInfo == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        // The episode keeps the loaded teacher but adds a background video, which the test later
        // expects on the large view.
        val episode = Episode(id = 601, teacher = (loaded["Episode"] as Episode).teacher,
            isHasBackgroundVideo = true, backgroundVideoUrl = "https://v.example/601.mp4")
        presenter = object : MicBasePresenter(activity, engine, player, large, episode, 0) {}
        // The first assertions show that attaching the panel already pushes the teacher and the
        // closed status to it.
        presenter.setMicView(panel)
    }

    @After
    fun stop() {
        engine.release()
        CookScreens.stop()
    }

    /**
     * Moves the virtual clock, then runs the main looper so results posted back reach the views.
     */
    private fun tick(seconds: Long) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS)
        CookScreens.idle()
    }

    @Test
    fun theUserAppliesIsLetOnTheMicForATurnThatCountsDownAndIsBanned() {
        assertEquals(listOf(9001, Speaker.MIC_STATUS_CLOSE), listOf(panel.teacher, panel.status))
        // Opens a queue mic with a 3-second turn; the countdown below starts at 3.
        engine.openMicQueue(RoomInfo.MIC_MODE_QUEUE, 3, true)
        assertEquals(emptyList<Int>() to Speaker.MIC_STATUS_QUEUE_MODE_CANCELED, panel.micList to panel.status)
        engine.applyMic()
        assertEquals(listOf(7) to Speaker.MIC_STATUS_QUEUE_MODE_APPLIED, panel.micList to panel.status)

        engine.approveMic(7)
        // Approval sets request status 12 as well as the approved status.
        assertEquals(Speaker.MIC_STATUS_QUEUE_MODE_APPROVED to 12, panel.status to panel.request)
        // The user's video goes to the large view (a video mic, nobody there yet).
        assertEquals(7, large.speaker)
        // The first value, 3, arrives with the approval. One second then gives 2, and two more
        // give 1 and 0.
        tick(1)
        tick(2)
        assertEquals(listOf(3, 2, 1, 0), panel.times)
        // Five more seconds add nothing, because the countdown stops at 0.
        tick(5)
        assertEquals(4, panel.times.size)

        engine.banUser(7, true)
        assertEquals("您已被老师禁言", CookScreens.toastText())
        assertEquals(Speaker.MIC_STATUS_FORBIDDEN, panel.status)
        engine.shareVideo(7, 2)
        assertEquals("视频画面已共享至全部学员", CookScreens.toastText())

        // Off the mic, the large view shows the episode's background video once the room says so.
        engine.cancelMic()
        assertNull(large.speaker)
        // A screen_display of 1 puts the episode's background video on the large view, and 0 takes
        // it away.
        engine.setBizAttr("screen_display", "1")
        assertEquals("https://v.example/601.mp4", large.background)
        engine.setBizAttr("screen_display", "0")
        assertNull(large.background)

        // A new turn's count stops with the screen.
        engine.openMicQueue(RoomInfo.MIC_MODE_QUEUE, 3, true)
        engine.applyMic()
        engine.approveMic(7)
        assertEquals(3, panel.times.last())
        val shown = panel.times.size
        // Destroying the activity ends the turn. After three more seconds the room's remaining
        // time reads 0 and the panel has received no new values.
        controller.pause().stop().destroy()
        tick(3)
        assertEquals(0 to shown, engine.roomInfo.micTimeRemain to panel.times.size)
    }

    @Test
    fun freeSpeechListsTheSpeakersByMicAndMarksTheLoudest() {
        // In free speech, users 8 and 9 apply, and the mic list follows approval order, so 9 comes
        // before 8.
        engine.openMicQueue(RoomInfo.MIC_MODE_FREE, 0, true)
        engine.applyMic(8, "乙")
        engine.applyMic(9, "丙")
        engine.approveMic(9)
        engine.approveMic(8)
        assertEquals(listOf(9, 8), panel.micList)
        // Polling the levels starts with the room info (a room info of free speech).
        engine.startClass()
        // Levels are read on the one-second poll, where 8 at level 30 beats 9 at level 10.
        engine.setSpeechLevel(8, 30)
        engine.setSpeechLevel(9, 10)
        tick(1)
        assertEquals(8, large.loudest)
        // With every level at 0 no one is loudest, so the large view gets null.
        engine.setSpeechLevel(8, 0)
        engine.setSpeechLevel(9, 0)
        tick(1)
        assertNull(large.loudest)
    }
}
