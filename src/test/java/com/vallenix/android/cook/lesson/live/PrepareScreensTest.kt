/*
 * Drives two screens under Robolectric against the Backend rule. One is the weighing list for
 * record 7101, opened by route; the other is the video viewer, built directly from an intent.
 * Every test signs in first, and CookScreens.stop runs afterwards. The weighing test follows one
 * tap through to the title count, the stored statuses re-read through CookApi, the started video
 * screen, and the result the list returns when it finishes.
 */
package com.vallenix.android.cook.lesson.live

import android.app.Activity
import android.view.View
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.lesson.live.databinding.CookWeightItemBinding
import com.vallenix.android.cook.lesson.live.device.VideoViewerActivity
import com.vallenix.android.cook.lesson.live.prepare.WeighActivity
import com.vallenix.android.mediaplayer.MediaViewsTest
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
import unnamed.CookApi
import unnamed.RouteRequest
import unnamed.startedScreen

/** The weighing list (L5) and the video viewer (L8). */
@RunWith(RobolectricTestRunner::class)
class PrepareScreensTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun signIn() = CookScreens.start("13900000007", "right-pw")

    @After
    fun stop() = CookScreens.stop()

    /**
     * Wraps the list row at the given position in its item binding, so its views can be checked or
     * tapped.
     */
    private fun item(screen: WeighActivity, position: Int) =
        CookWeightItemBinding.bind(CookScreens.row(screen.binding.weightList, position))

    @Test
    fun theWeighingListTicksStepsShowsTheirMediaAndReturnsTheCountDone() {
        val request = RouteRequest.PageRouteBuilder().uri("/cook/livelesson/weight/7101").addParam("title", "已处理").build()
        val screen = CookScreens.route(request, WeighActivity::class.java).get()
        CookScreens.rows(screen.binding.weightList)
        // The title joins the route's title param with done steps over total steps: one of three
        // here.
        assertEquals("已处理 1/3", screen.binding.titleBar.titleView.text.toString())
        // A done step starts folded, the others show their media; a step without media has no fold button.
        assertEquals(View.GONE, item(screen, 0).weightImg.visibility)
        assertEquals(View.VISIBLE, item(screen, 1).weightVideoArea.visibility)
        assertEquals(View.GONE, item(screen, 2).weightExpand.visibility)

        // Finishing the second step updates both the title count and the backend, which then holds
        // statuses 10, 10 and 5.
        item(screen, 1).weightFinished.performClick()
        CookScreens.idle()
        assertEquals("已处理 2/3", screen.binding.titleBar.titleView.text.toString())
        assertEquals(listOf(10, 10, 5), CookApi.get().getWeightDetail(7101).blockingFirst().data.weightList.map { it.status })

        // Tapping the video area starts the viewer with the step's media URL in the "uri" extra.
        item(screen, 1).weightVideo.performClick()
        assertEquals("https://video.example/weight/2.mp4", startedScreen(VideoViewerActivity::class.java).getString("uri"))

        // Finishing the screen hands back RESULT_OK and the done count under "count.finished",
        // here 2.
        screen.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(2, shadowOf(screen).resultIntent.getIntExtra("count.finished", -1))
        // Tapping a row after the screen has finished must not throw.
        item(screen, 0).weightFinished.performClick()
    }

    @Test
    fun theVideoViewerPlaysTheUriWithItsBar() {
        val intent = android.content.Intent().putExtra("uri", MediaViewsTest.TONE)
        val screen = Robolectric.buildActivity(VideoViewerActivity::class.java, intent).setup().get()
        val b = screen.binding
        // The viewer loads the "uri" extra and starts playing at once; the play button then pauses
        // it.
        assertEquals(MediaViewsTest.TONE, screen.videoPresenter.mediaUrl)
        assertTrue(screen.videoPresenter.player.playWhenReady)
        b.videoBarPlay.performClick()
        assertFalse(screen.videoPresenter.player.playWhenReady)
        // A drag of the bar shows its time; lifting the finger seeks there.
        b.videoBarProgress.max = 120_000
        b.videoBarProgress.progress = 65_000
        assertEquals("01:05", b.videoBarTimeCurr.text.toString())
        // Only the end of the drag seeks the player, to the bar's progress.
        shadowOf(b.videoBarProgress).onSeekBarChangeListener.onStopTrackingTouch(b.videoBarProgress)
        assertEquals(65_000L, screen.videoPresenter.player.currentPosition)
        b.videoBack.performClick()
        assertTrue(screen.isFinishing)
    }
}
