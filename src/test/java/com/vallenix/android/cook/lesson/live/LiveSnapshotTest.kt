/*
 * One test checks the timed grab of the user's own video. It builds a bare FbActivity and a live
 * engine, then a YUVVideoView that StudentVideoComponent renders the user's video into. A
 * SnapshotComponent for id 88 watches that same view. Entering the room starts the frames. The
 * test then polls the backend until a snapshot for 88 appears, checking that none arrives in the
 * first 500 ms.
 */
package com.vallenix.android.cook.lesson.live

import android.os.Looper
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.business.ke.common.video.engine.MediaConfigCenter
import com.vallenix.android.business.ke.common.video.yuvplayer.YUVVideoView
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.lesson.live.practice.SnapshotComponent
import com.vallenix.android.cook.lesson.live.practice.StudentVideoComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** L7: the timed grab of the user's own video in the stand-in room, uploaded as the lesson's snapshot. */
@RunWith(RobolectricTestRunner::class)
class LiveSnapshotTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() = CookScreens.start("13900000007", "right-pw")

    @After
    fun tearDown() = CookScreens.stop()

    @Test
    fun theOwnVideoIsGrabbedOneIntervalAfterItsFirstFrameAndSavedAsTheLessonsSnapshot() {
        val screen = Robolectric.buildActivity(FbActivity::class.java).setup()
        val activity = screen.get()
        val engine = LiveEngineManager.getInstance().createLiveEngine(activity, "", "", 0,
            GsonUtils.toJson(MediaConfigCenter.getConfig(32)))
        val ownVideo = YUVVideoView(activity)
        StudentVideoComponent(activity, engine, ownVideo, ImageView(activity), {}, {})
        // 88L is the id the backend stores the snapshot under.
        val snapshots = SnapshotComponent(activity, engine, 88L, ownVideo, CookSheet(1, "戚风", emptyList(), emptyList()), MutableLiveData())
        // The component measures its interval by the wall clock, which Robolectric's looper does not move.
        snapshots.intervalMillis = 600
        val ticket = VideoApiCreator.createWithIds("bake", 601, 0, 0).blockingFirst()["Ticket"]
        // The test expects 0 from enterRoom before it starts polling.
        assertEquals(0, engine.enterRoom(GsonUtils.toJson(ticket)))
        val started = System.currentTimeMillis()
        while (backend.server.liveClass().snapshot(88L) == null && System.currentTimeMillis() - started < 10_000) {
            // Nothing may arrive before 500 ms, which is less than the 600 ms interval.
            if (System.currentTimeMillis() - started < 500) assertNull(backend.server.liveClass().snapshot(88L))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The sleep lets the wall clock move on; the component measures its interval by that
            // clock.
            Thread.sleep(50)
        }
        val jpeg = backend.server.liveClass().snapshot(88L)!!
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), jpeg.take(2))
        assertEquals(true, snapshots.isSnapshotUploaded)
        screen.destroy() // drops the recorded frames, on the recorder's thread
        // This gives the recorder's thread time to drop the frames before tearDown stops
        // CookScreens.
        Thread.sleep(500)
    }
}
