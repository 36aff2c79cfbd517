package com.vallenix.android.mediaplayer

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.ComponentActivity
import androidx.core.content.res.ResourcesCompat
import com.vallenix.android.mediaplayer.audio.FbDefaultAudioView
import com.vallenix.android.mediaplayer.audio.control.FbDefaultAudioControlView
import com.vallenix.android.mediaplayer.video.FbDefaultVideoView
import com.vallenix.android.mediaplayer.video.control.FbDefaultVideoControlView
import com.vallenix.android.video.DefaultVideoPlayerView
import com.vallenix.android.videoplayer.R
import com.vallenix.android.videoplayer.databinding.FbDefaultAudioControlViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/**
 * The media views play a file that the test writes (a WAV tone): the audio view (M1),
 * the video view with its controls (M2) and the default player view on VideoPresenter (M3) show
 * the play state and the progress that the player reports.
 */
@RunWith(RobolectricTestRunner::class)
class MediaViewsTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun audioViewPlaysAFileAndAtItsEndStopsAndRewinds() {
        val view = FbDefaultAudioView(activity)
        activity.setContentView(view)
        view.playMedia(Uri.fromFile(toneFile(3)).toString(), 3000)
        val control = view.findViewById<ViewGroup>(R.id.control_container).getChildAt(0) as FbDefaultAudioControlView
        val binding = FbDefaultAudioControlViewBinding.bind(control.getChildAt(0))
        assertEquals("00:03", binding.totalTime.text.toString())
        assertEquals("00:00", binding.currentTime.text.toString())

        // A quick tap on the seek bar's thumb toggles playback.
        tap(binding.seekBar)
        assertTrue(hasThumb(binding.seekBar, R.drawable.fb_audio_view_pause))
        // At the end the view goes back to the start (the presenter's seek mode 1) and shows play.
        runUntil { hasThumb(binding.seekBar, R.drawable.fb_audio_view_play) }
        assertEquals(0, binding.seekBar.progress)
        assertEquals("00:00", binding.currentTime.text.toString())
        view.release()
    }

    /** Taps the video, which shows its controls, and returns them. */
    private fun showControls(view: FbDefaultVideoView): FbDefaultVideoControlView {
        view.getChildAt(0).performClick()
        return view.findViewById<ViewGroup>(R.id.control_container).getChildAt(0) as FbDefaultVideoControlView
    }

    @Test
    fun videoViewPlaysWithItsControlsAndSpeed() {
        val view = FbDefaultVideoView(activity)
        activity.setContentView(view)
        view.setMediaSource("面包", TONE)
        val playButton = view.findViewById<View>(R.id.play_button)
        playButton.performClick()
        assertEquals(View.GONE, playButton.visibility)
        val controls = showControls(view)
        controls.binding.speedButton.performClick()
        assertEquals("1.3x", controls.binding.speedButton.text.toString())
        controls.binding.playButton.performClick()
        assertFalse(view.mediaPresenter.isPlaybackActive)
        assertTrue(hasImage(controls.binding.playButton, R.drawable.video_play))
        view.release()
    }

    @Test
    fun videoViewShowsItsCoverAndPlayButtonOnlyAfterTheEnd() {
        val view = FbDefaultVideoView(activity)
        activity.setContentView(view)
        val cover = View(activity)
        view.setCoverView(cover).setShowCoverAfterComplete(true)
        view.setMediaSource("面包", Uri.fromFile(toneFile(3)).toString())
        view.play()
        assertEquals(View.GONE, cover.visibility)
        runUntil { cover.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.play_button).visibility)
        view.release()
    }

    @Test
    fun videoControlsShownAfterTheSourceIsSetShowItsTitle() {
        val view = FbDefaultVideoView(activity)
        activity.setContentView(view)
        view.setMediaSource("面包", TONE)
        val controls = showControls(view)
        assertEquals("面包", controls.binding.titleText.text.toString())
        view.release()
    }

    @Test
    fun defaultPlayerViewOnVideoPresenterShowsPlayStateAndPosition() {
        val view = DefaultVideoPlayerView(activity)
        activity.setContentView(view)
        view.presenter.setMediaUrl(TONE, false)
        view.binding.playButton.performClick()
        assertTrue(hasImage(view.binding.playButton, R.drawable.video_pause))
        runUntil { view.binding.currentTime.text.toString() != "00:00" }
        view.binding.speed.performClick()
        assertEquals("1.3x", view.binding.speed.text.toString())
        view.binding.playButton.performClick()
        assertTrue(hasImage(view.binding.playButton, R.drawable.video_play))
        assertFalse(view.presenter.player.playWhenReady)
        view.presenter.release()
    }

    private fun tap(seekBar: SeekBar) {
        val listener = shadowOf(seekBar).onSeekBarChangeListener
        listener.onStartTrackingTouch(seekBar)
        listener.onStopTrackingTouch(seekBar)
    }

    private fun hasThumb(seekBar: SeekBar, drawable: Int) =
        seekBar.thumb.constantState == ResourcesCompat.getDrawable(activity.resources, drawable, null)!!.constantState

    private fun hasImage(view: android.widget.ImageView, drawable: Int) =
        view.drawable.constantState == ResourcesCompat.getDrawable(activity.resources, drawable, null)!!.constantState

    companion object {
        /**
         * A tone of twenty minutes (a WAV file): under Robolectric the player's audio track takes
         * what it is given at once, so the player runs through a file far faster than real time.
         */
        val TONE: String by lazy { Uri.fromFile(toneFile(1200)).toString() }

        /** Runs the main looper (the player's callbacks) in real time until [done], at most a minute (a busy machine is slow). */
        fun runUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 60_000
            while (!done()) {
                assertTrue("timed out", System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
        }

        /** A WAV file of a tone, 8 kHz 16 bit mono, [seconds] long. */
        fun toneFile(seconds: Int): File {
            val rate = 8000
            val pcm = ByteBuffer.allocate(rate * seconds * 2).order(ByteOrder.LITTLE_ENDIAN)
            repeat(rate * seconds) { pcm.putShort((Math.sin(it * 0.1) * 8000).toInt().toShort()) }
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + pcm.capacity()).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(pcm.capacity())
            return File.createTempFile("tone", ".wav").apply { writeBytes(header.array() + pcm.array()); deleteOnExit() }
        }
    }
}
