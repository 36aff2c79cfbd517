/*
 * Plays one video from the routed uri in a full-screen viewer with its own control bar. onCreate
 * wires a PlayerCallback into a VideoPresenter, which reports duration, position, play state and
 * loading back to the views. Taps on the video and the play button, plus the seek bar, send
 * play/pause and seek commands to the presenter. Bar values use the same position units that are
 * shown through formatMillis. The presenter is built in onCreate and released in onDestroy.
 */
package com.vallenix.android.cook.lesson.live.device

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.databinding.VideoViewerActivityBinding
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.video.VideoPresenter
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.TimeFormatUtil
import unnamed.VideoViewCallback

@Route("/view/video")
class VideoViewerActivity: BaseActivity() {
    @ViewBinding
    lateinit var binding: VideoViewerActivityBinding

    lateinit var videoPresenter: VideoPresenter

    @RequestParam
    lateinit var uri: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is passed twice: once to reach its binding and dialog manager, and once as
        // the owner of the progress dialog.
        val playerCallback = PlayerCallback(this, binding, this)
        videoPresenter = VideoPresenter(this, playerCallback)
        binding.video.player = videoPresenter.player
        // The built-in controller is off, so the custom bar views below are the controls the user
        // sees.
        binding.video.useController = false
        binding.videoLoading.visibility = View.GONE
        binding.videoSpeed.visibility = View.GONE
        binding.videoBarFullscreen.visibility = View.GONE
        binding.videoBack.visibility = View.VISIBLE
        binding.videoBack.setOnClickListener {
            onBackPressed()
        }
        binding.videoBarPlay.setOnClickListener {
            videoPresenter.togglePlayPause()
        }
        binding.video.setOnClickListener {
            videoPresenter.togglePlayPause()
        }
        binding.videoBarProgress.setOnSeekBarChangeListener(SeekListener(playerCallback, this))
        videoPresenter.setMediaUrl(uri, true)
        videoPresenter.prepareSource()
        videoPresenter.playWithFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate can fail before the presenter is assigned, for example when the lateinit
        // binding or uri is unset, so release runs only if the presenter exists.
        if (this::videoPresenter.isInitialized) {
            videoPresenter.release()
        }
    }

    class PlayerCallback(
        private val activity: VideoViewerActivity,
        private val binding: VideoViewerActivityBinding,
        private val owner: VideoViewerActivity,
    ) : VideoViewCallback {
        override fun updateDuration(duration: Long) {
            // Bar max and progress both take the long positions cut to Int. A 90000 duration gives
            // max 90000, so the thumb sits at position/duration of the bar.
            activity.binding.videoBarProgress.max = duration.toInt()
            activity.binding.videoBarTimeTotal.text = TimeFormatUtil.formatMillis(duration)
        }

        override fun updateProgress(position: Long) {
            binding.videoBarProgress.progress = position.toInt()
            binding.videoBarTimeCurr.text = TimeFormatUtil.formatMillis(position)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            binding.videoBarPlay.setImageResource(if (isPlaying) R.drawable.video_pause else R.drawable.video_play)
        }

        override fun showLoading() {
            activity.dialogManager.showProgress(owner, "")
        }

        override fun hideLoading() {
            activity.dialogManager.dismissProgress()
        }
    }

    class SeekListener(
        private val playerCallback: PlayerCallback,
        private val activity: VideoViewerActivity
    ) : SeekBar.OnSeekBarChangeListener {
        /**
         * Every progress change, whether from a drag or from playback, refreshes the current-time
         * label through updateProgress.
         */
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            playerCallback.updateProgress(progress.toLong())
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Seeking happens only when the drag ends. While dragging, onProgressChanged only
            // moves the current-time label.
            activity.videoPresenter.seekTo(seekBar.progress.toLong())
        }
    }
}
