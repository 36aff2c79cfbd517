/*
 * Renders a video player's control bar: button taps and seek gestures go out through one Listener,
 * while the player pushes state in through the VideoControlView methods, which only change views.
 * The isTracking flag and the stored duration are shared by the seek bar callback and
 * updateProgress, so playback updates do not move the thumb during a drag but the time labels
 * still follow it.
 */
package com.vallenix.android.mediaplayer.video.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallenix.android.videoplayer.R
import com.vallenix.android.videoplayer.databinding.FbDefaultVideoControlViewBinding
import unnamed.DimensionUtils
import unnamed.TimeFormatUtil
import unnamed.VideoControlView
import java.util.Locale

/**
 * 默认播放器控制条
 */
class FbDefaultVideoControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VideoControlView {
    /**
     * Receives every user action; seek values are seek bar progress, in the same units as the
     * duration last passed to updateProgress.
     */
    interface Listener {
        fun onBackClick()
        fun onSeekStart(progress: Int)
        fun onSeekStop(progress: Int)
        fun onPlayClick()
        fun onSpeedClick()
        fun onFullScreenClick()
    }

    override fun getView(): View {
        return this
    }

    /**
     * True from the start to the stop of a thumb drag; while set, updateProgress leaves the seek
     * bar alone.
     */
    private var isTracking = false
    private var duration: Long = 0

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Inflated and attached during construction, ahead of init, so every view wired there exists.
     */
    val binding =
        FbDefaultVideoControlViewBinding.inflate(LayoutInflater.from(context), this, true)

    // Declared before init so it is set when the seek bar is wired up.
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (!fromUser) {
                return
            }
            // During a drag isTracking is true, so this only rewrites the labels, using the last
            // known duration.
            updateProgress(duration, progress.toLong())
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // Set before notifying, so any updateProgress the listener triggers already skips the
            // seek bar.
            isTracking = true
            listener?.onSeekStart(seekBar.progress)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Notifies before clearing isTracking, so updates caused by the seek do not move the
            // thumb from where it was released.
            listener?.onSeekStop(seekBar.progress)
            isTracking = false

        }
    }

    init {
        binding.backButton.setOnClickListener {
            listener?.onBackClick()

        }
        binding.playButton.setOnClickListener {
            listener?.onPlayClick()

        }
        binding.speedButton.setOnClickListener {
            listener?.onSpeedClick()

        }
        binding.fullScreenButton.setOnClickListener {
            listener?.onFullScreenClick()

        }
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)
    }

    override fun setPlaying(playing: Boolean) {
        binding.playButton.setImageResource(if (playing) R.drawable.video_pause else R.drawable.video_play)
    }

    /**
     * Stores duration, moves the seek bar unless a drag is under way, and always rewrites both
     * labels. Values from 1 to 999 are shown as 1000, so a sub-second time never reads as zero:
     * progress 450 is formatted as 1000, while 0 stays 0.
     */
    override fun updateProgress(duration: Long, progress: Long) {
        this@FbDefaultVideoControlView.duration = duration
        if (!isTracking) {
            binding.seekBar.max = duration.toInt()
            binding.seekBar.progress = progress.toInt()
        }
        binding.positionText.text = TimeFormatUtil.formatMillis(if (progress in 1..999) 1000 else progress)
        binding.durationText.text = TimeFormatUtil.formatMillis(if (duration in 1..999) 1000 else duration)
    }

    override fun setSpeed(speed: Float) {
        // One decimal in the default locale, e.g. 2f gives "2.0x".
        binding.speedButton.text = String.format(Locale.getDefault(), "%.1fx", speed)
    }

    override fun setTitle(title: String?) {
        binding.titleText.text = title
    }

    /**
     * Full screen shows back button, title and shadows and gives both bars a fixed 60dp height
     * with no edge margin; otherwise they wrap content (-2) with a 10dp margin.
     */
    override fun setFullScreen(fullScreen: Boolean) {
        binding.fullScreenButton.setImageResource(if (fullScreen) R.drawable.video_dis_full_screen else R.drawable.video_full_screen)
        binding.backButton.visibility = if (fullScreen) View.VISIBLE else View.GONE
        binding.titleText.visibility = if (fullScreen) View.VISIBLE else View.GONE
        (binding.topContainer.layoutParams as LayoutParams).also {
            it.height = if (fullScreen) DimensionUtils.dpToPxFloat(60f) else -2
            it.topMargin = if (fullScreen) 0 else DimensionUtils.dpToPxFloat(10f)
        }
        binding.topShadow.visibility = if (fullScreen) View.VISIBLE else View.GONE

        (binding.bottomContainer.layoutParams as LayoutParams).also {
            it.height = if (fullScreen) DimensionUtils.dpToPxFloat(60f) else -2
            it.bottomMargin = if (fullScreen) 0 else DimensionUtils.dpToPxFloat(10f)
        }
        binding.bottomShadow.visibility = if (fullScreen) View.VISIBLE else View.GONE
    }
}
