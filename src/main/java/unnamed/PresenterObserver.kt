package unnamed

import androidx.media3.common.PlaybackException
import androidx.media3.common.VideoSize

/**
 * What a [MediaPresenter] tells its observers, under the names MediaPresenter calls; each has an
 * empty default, so an observer overrides only what it needs.
 */
interface PresenterObserver {
    /** Playback was asked to start; initialStart is true only for the first start with a source. */
    fun onStart(initialStart: Boolean) {}

    /** The player became ready from idle or buffering. */
    fun onPlaying() {}

    fun onPause() {}

    /** The end of the media was reached. */
    fun onCompletion() {}

    fun onRenderedFirstFrame() {}

    fun onVideoSizeChanged(videoSize: VideoSize) {}

    fun onError(error: PlaybackException) {}

    fun onPlayerStateChanged(playWhenReady: Boolean, reason: Int) {}

    fun onSpeedChanged(speed: Float) {}

    fun onLoadingChanged(loading: Boolean) {}

    /** Each tick of the progress timer while playing: position and duration in milliseconds. */
    fun onProgress(position: Long, duration: Long) {}

    fun onBufferPercent(percent: Int) {}
}
