/*
 * Builds a MediaPresenter on the Robolectric application context with two recorders. A
 * PlayerEventListener collects error messages, and a PresenterObserver records each start, speed
 * change and pause as a string. The test then checks both lists after a series of playback calls.
 */
package unnamed

import androidx.media3.common.PlaybackException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** MediaPresenter on media3's ExoPlayer: what its listener and its observers hear. */
@RunWith(RobolectricTestRunner::class)
class MediaPresenterTest {

    @Test
    fun withoutAUrlStartReportsTheErrorAndWithOneTheObserversHearStartSpeedAndPause() {
        val errors = mutableListOf<String?>()
        val presenter = MediaPresenter(RuntimeEnvironment.getApplication(), object : PlayerEventListener {
            override fun onPlaybackError(error: PlaybackException) { errors += error.message }
            override fun onBufferingChanged(isBuffering: Boolean) {}
            override fun onPlayingChanged(isPlaying: Boolean) {}
            override fun onProgressChanged(current: Long, total: Long) {}
            override fun onSpeedChanged(speed: Float) {}
        })
        val heard = mutableListOf<String>()
        presenter.addListener(object : PresenterObserver {
            override fun onStart(initialStart: Boolean) { heard += "start $initialStart" }
            override fun onSpeedChanged(speed: Float) { heard += "speed $speed" }
            override fun onPause() { heard += "pause" }
        })
        presenter.setSource("", null) // ignored
        // With an empty source, startPlayback must report exactly one error to the listener and
        // nothing to the observers.
        presenter.startPlayback()
        assertEquals(listOf("媒体地址为空"), errors)
        assertEquals(emptyList<String>(), heard)

        // The URL points at port 1 on the loopback address. The expected events therefore follow
        // the calls themselves, not any media actually loading.
        presenter.setSource("http://127.0.0.1:1/bread.mp4", null)
        presenter.startPlayback()
        presenter.setSpeed(1.5f)
        presenter.pause()
        presenter.startPlayback()
        presenter.pause()
        // initialStart is true only for the first start after the source is set; the start after a
        // pause reports false. The speed is reported as it was set, 1.5.
        assertEquals(listOf("start true", "speed 1.5", "pause", "start false", "pause"), heard)
        assertEquals(1.5f, presenter.playbackSpeed)
        presenter.release()
    }
}
