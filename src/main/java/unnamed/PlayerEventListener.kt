/*
 * Callbacks a media3 player reports to: errors, buffering and playing changes, progress in
 * current/total, and speed.
 */
package unnamed

import androidx.media3.common.PlaybackException

interface PlayerEventListener {
    fun onPlaybackError(error: PlaybackException)
    fun onBufferingChanged(isBuffering: Boolean)
    fun onPlayingChanged(isPlaying: Boolean)
    fun onProgressChanged(current: Long, total: Long)
    fun onSpeedChanged(speed: Float)
}
