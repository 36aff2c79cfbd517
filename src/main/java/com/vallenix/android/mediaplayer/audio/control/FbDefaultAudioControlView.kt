/*
 * Draws a seek bar with current and total times for an audio player, and turns each touch on the
 * bar into either a play/pause toggle or a seek reported through ControlListener. The bar's thumb
 * also serves as the play button, and setPlaying and setPlayable swap its drawable. While the user
 * drags, the tracking flag stops setProgress from moving the bar, so player updates do not fight
 * the finger, but the time labels keep updating. Touches do nothing until setListener supplies a
 * listener.
 */
package com.vallenix.android.mediaplayer.audio.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.vallenix.android.videoplayer.R
import com.vallenix.android.videoplayer.databinding.FbDefaultAudioControlViewBinding
import unnamed.AudioControlView
import unnamed.TimeFormatUtil

class FbDefaultAudioControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AudioControlView {

    interface ControlListener {
        fun onTogglePlayback()

        fun onSeekRequested(position: Int)

        fun onProgressChanged2(progress: Int)
    }

    private val binding = FbDefaultAudioControlViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: ControlListener? = null

    /**
     * True from the start to the end of a touch on the seek bar.
     */
    private var tracking: Boolean = false

    private var durationMs: Long = 0L

    init {

        binding.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {

            // A touch shorter than the long-press timeout can count as a tap.
            private val clickTimeoutMs = ViewConfiguration.getLongPressTimeout().toLong()
            // The share of the bar's max, in percent, that the thumb may move and still count as a
            // tap.
            private val clickPercentThreshold = 5L

            private var touchStartTime: Long = 0
            private var lastProgress: Int = 0

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                lastProgress = seekBar.progress
                touchStartTime = System.currentTimeMillis()
                tracking = true
                // Reports the progress at touch start; FbDefaultAudioView's listener ignores this
                // call.
                listener?.onProgressChanged2(seekBar.progress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // A short touch that barely moves the thumb counts as a tap and toggles playback.
                if (System.currentTimeMillis() - touchStartTime < clickTimeoutMs &&
                        (seekBar.max <= 0 || Math.abs(
                            (seekBar.progress - lastProgress) * 100 / seekBar.max
                        ) < clickPercentThreshold)
                ) {
                    // Example: with max 60000 and the thumb moved from 10000 to 12000 within the
                    // timeout, 2000*100/60000 = 3, which is below 5, so the touch is a tap. With
                    // max 0, every quick touch is a tap.
                    listener?.onTogglePlayback()
                } else {
                    // A long or wide touch seeks to the thumb's final progress, in the same
                    // milliseconds that setProgress uses for max.
                    listener?.onSeekRequested(seekBar.progress)
                }
                tracking = false
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }
        })
    }

    override fun setPlaying(isPlaying: Boolean) {
        binding.seekBar.setThumb(ResourcesCompat.getDrawable(binding.root.resources,
            if (isPlaying) R.drawable.fb_audio_view_pause else R.drawable.fb_audio_view_play, null))
    }

    override fun setProgress(duration: Long, position: Long) {
        durationMs = duration
        if (!tracking) {
            // The bar's units are milliseconds, narrowed to Int.
            binding.seekBar.max = duration.toInt()
            binding.seekBar.progress = position.toInt()
        }
        // Times below one second are shown as one second.
        binding.currentTime.text = TimeFormatUtil.formatMillis(if (position in 1..999) 1000 else position)
        // Example: a duration of 400 shows as 1000 ms, while 0 stays 0.
        binding.totalTime.text = TimeFormatUtil.formatMillis(if (duration in 1..999) 1000 else duration)
    }

    /**
     * Disabling also blocks touches. Either branch replaces the thumb regardless of the current
     * playing state.
     */
    override fun setPlayable(isPlayable: Boolean) {
        binding.seekBar.isEnabled = isPlayable
        binding.seekBar.setThumb(ResourcesCompat.getDrawable(binding.root.resources,
            if (isPlayable) R.drawable.fb_audio_view_play else R.drawable.fb_audio_view_play_disable, null))
    }

    /**
     * The control is itself the View, added directly to the host's container.
     */
    override fun getView(): View {
        return this
    }

    fun setListener(listener: ControlListener?) {
        this.listener = listener
    }
}
