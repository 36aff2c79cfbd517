/*
 * Shows an audio player by wrapping a MediaPresenter, which plays the media and reports back
 * through the PlayerEventListener callbacks, and a swappable AudioControlView that displays its
 * state. Taps and seeks on the default control view go to the presenter, and presenter events come
 * back to the control view as play state and progress. When the view is created inside a
 * LifecycleOwner activity, it releases the presenter on that activity's destroy; otherwise the
 * host must call release. playMedia, playMediaWithCache, pause and seekTo return this view for
 * chaining.
 */
package com.vallenix.android.mediaplayer.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.PlaybackException
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.mediaplayer.audio.control.FbDefaultAudioControlView
import com.vallenix.android.videoplayer.databinding.FbDefaultAudioViewBinding
import unnamed.AudioControlView
import unnamed.ActivityUtils
import unnamed.MediaPresenter
import unnamed.PlayerEventListener

class FbDefaultAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerEventListener, DefaultLifecycleObserver {
    private val binding = FbDefaultAudioViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Passes this view as the listener, so the overrides below receive the presenter's events.
     */
    private val player = MediaPresenter(context, this)
    private var audioControlView: AudioControlView? = null

    /**
     * When false, playback errors are dropped silently.
     */
    var toastOnError: Boolean = true
    /**
     * Read only in setControlView when the player has started, so changing it later does not
     * update the control view already attached.
     */
    var playable: Boolean = true

    init {
        player.setSeekMode(1)
        // Release the player automatically when the hosting activity is destroyed.
        val activity = ActivityUtils.getActivity(context)
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(this)
        }
        // Runs last because setControlView reads the player and fills the container from the
        // binding, and both must exist first.
        setControlView(createControlView())
    }

    fun createControlView(): AudioControlView {
        return FbDefaultAudioControlView(context).also { controlView ->
            controlView.setListener(object : FbDefaultAudioControlView.ControlListener {
                override fun onTogglePlayback() {
                    // Decides on the presenter's actual state, not on the thumb icon currently
                    // shown.
                    if (player.isPlaybackActive) {
                        player.pause()
                    } else {
                        player.requestPlay()
                    }
                }

                override fun onSeekRequested(position: Int) {
                    seekTo(position.toLong())
                }

                override fun onProgressChanged2(progress: Int) {

                }
            })
        }
    }

    /**
     * Brings a new control view up to date with a player that has already started, then makes it
     * the container's only child filling it (-1 is MATCH_PARENT).
     */
    fun setControlView(audioControlView: AudioControlView): FbDefaultAudioView {
        this.audioControlView = audioControlView
        if (player.isStarted) {
            audioControlView.setPlaying(player.isPlaybackActive)
            audioControlView.setProgress(player.duration, player.position)
            // Runs after setPlaying, so its play or disabled thumb replaces the play/pause thumb
            // just set.
            audioControlView.setPlayable(playable)
        }
        binding.controlContainer.removeAllViews()
        binding.controlContainer.addView(audioControlView.getView(), ViewGroup.LayoutParams(-1, -1))
        return this
    }

    fun playMedia(mediaPath: String, durationMs: Long): FbDefaultAudioView {
        return playMediaWithCache(mediaPath, durationMs, false)
    }

    fun playMediaWithCache(mediaPath: String, durationMs: Long, cacheEnable: Boolean): FbDefaultAudioView {
        player.setSourceWithCache(mediaPath, cacheEnable)
        // Shows position 0 and the caller's duration at once, before the presenter reports real
        // progress.
        onProgressChanged(0L, durationMs)
        return this
    }

    fun pause(): FbDefaultAudioView {
        player.pause()
        return this
    }

    fun seekTo(timeMs: Long): FbDefaultAudioView {
        player.seekTo(timeMs)
        return this
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        audioControlView?.setPlaying(isPlaying)
    }

    override fun onBufferingChanged(isIntervalBuffering: Boolean) {

    }

    /**
     * The listener receives position first, but the control view takes duration first.
     */
    override fun onProgressChanged(position: Long, duration: Long) {
        audioControlView?.setProgress(duration, position)
    }

    override fun onSpeedChanged(speed: Float) {

    }

    override fun onPlaybackError(error: PlaybackException) {
        if (toastOnError) {
            ToastUtils.showShort(error.toString())
        }
    }

    /**
     * Reached only when init registered this view with the activity's lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

    fun release() {
        player.release()
    }
}
