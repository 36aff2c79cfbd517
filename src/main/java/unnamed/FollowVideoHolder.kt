/*
 * A view holder for one follow-along step. It owns a MediaPresenter whose listener events drive
 * the video controls, the loading animation and the replay icon. bindStep gives the player the
 * step's media, prepares it, and renders the step description below the video. Callers control
 * playback through startPlayback, pausePlayback, stopPlayback and releasePlayer. animateExpand
 * slides the description panel between its collapsed and full heights, and updateMirror copies the
 * video surface into a MirrorView.
 */
package unnamed

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.Player.REPEAT_MODE_OFF
import com.vallenix.android.cook.course.databinding.CookCourseFollowPageVideoBinding
import com.vallenix.android.cook.course.follow.FollowStep
import com.vallenix.android.ui.blur.MirrorView
import unnamed.ColorViewUtils.visibleOrGone

/**
 * complete starts false and becomes true only in onCompletion; nothing in this class sets it back.
 */
class FollowVideoHolder(
    parent: ViewGroup,
    val isSmallScreen: Boolean,
    val minDescHeight: Int,
    var complete: Boolean = false
) : BindingViewHolder<CookCourseFollowPageVideoBinding>(parent, CookCourseFollowPageVideoBinding::class.java) {

    /**
     * The controller's rewind and fast-forward buttons move 5000 ms back and ahead.
     */
    val player = MediaPresenter(itemView.context, null) {
        it.setSeekBackIncrementMs(5000L)
        it.setSeekForwardIncrementMs(5000L)
    }.apply {
        // With repeat off, playback can reach its end, which is what triggers onCompletion and
        // the replay icon.
        setRepeatMode(REPEAT_MODE_OFF)
        // The listener reads binding, so its callbacks need the holder's view binding to be in
        // place.
        addListener(object : PresenterObserver {
            override fun onPlaying() {
                // 设置播放控制条按键等
                with(binding.stepVideo) {
                    setShowFastForwardButton(true)
                    setShowRewindButton(true)
                }
            }

            override fun onCompletion() {
                // 播放完成：隐藏快进快退并显示重播图标
                with(binding.stepVideo) {
                    this@FollowVideoHolder.complete = true
                    setShowFastForwardButton(false)
                    setShowRewindButton(false)
                    // Looks up the controller's play/pause button by id, so the step video layout
                    // must contain an ImageView with that id.
                    val playPause = findViewById<View>(com.vallenix.android.cook.course.R.id.exo_play_pause) as ImageView
                    // The icon is set in a posted task, so it runs after the current callback has
                    // returned.
                    playPause.post {
                        showReplayIcon(playPause)
                    }
                }
            }

            private fun showReplayIcon(pausePlay: ImageView) {
                pausePlay.setImageResource(com.vallenix.android.cook.course.R.drawable.cook_course_common_video_replay)
            }

            // Shows and animates the loading view while the player loads, and hides it when
            // loading stops.
            override fun onLoadingChanged(isLoading: Boolean) {
                // 加载中动画
                toggleSvgAnimation(isLoading)
            }
        })
    }

    init {
        binding.stepVideo.setShutterBackgroundColor(Color.WHITE)
        binding.root.setBackgroundColor(Color.WHITE)
        // On small screens, clearing the constraint dimension ratio stops the video's height from
        // being tied to its width.
        if (isSmallScreen) {
            (binding.stepVideo.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = null
        }
        // Attaches the presenter's underlying player to the view, which is what lets the
        // controller buttons act on playback.
        binding.stepVideo.player = player.player
    }

    fun setDimmed(isDimmed: Boolean) {
        binding.descContainer.root.alpha = if (isDimmed) 0.5f else 1f
    }

    fun bindStep(step: FollowStep) {
        val descBinding = binding.descContainer
        // The source is set before prepare, so prepare loads this step's media.
        player.setSourceWithCache(step.mediaUrl, true)
        player.prepare()

        FollowDescRender.render(descBinding, step, isSmallScreen, minDescHeight)
    }

    fun animateExpand() {
        val root = binding.descContainer.root
        val contentHeight = root.measuredHeight
        // Animates only when the measured content is taller than the collapsed height. For
        // example, with a height of 600 and a minimum of 200, the offset is 400: a panel already
        // shifted down slides back to 0, and otherwise it slides down to 400.
        if (contentHeight > minDescHeight) {
            val isExpend = root.translationY > 0
            val transY = (contentHeight - minDescHeight).toFloat()
            AnimatorHelper.configure(ObjectAnimator.ofFloat(root, "translationY", if (isExpend) 0f else transY)).start()
        }
    }

    fun pausePlayback() {
        player.pause()
    }

    fun startPlayback() {
        player.requestPlay()
    }

    fun releasePlayer() {
        player.release()
    }

    fun toggleSvgAnimation(active: Boolean) {
        binding.videoLoading.run {
            // visibleOrGone maps true to visible and false to gone, so a hidden loader takes no
            // layout space.
            visibility = active.visibleOrGone()
            if (active) {
                startAnimation()
            } else {
                stopAnimation(false)
            }
        }
    }

    /**
     * When shown, returns startMirror's result, or null if the player view has no video surface.
     * When hidden, returns stopMirror's result.
     */
    fun updateMirror(show: Boolean): MirrorView? {
        binding.mirrorView.visibility = show.visibleOrGone()
        return if (show) {
            binding.stepVideo.videoSurfaceView?.let {
                binding.mirrorView.startMirror(it as TextureView)
            }
        } else {
            binding.mirrorView.stopMirror()
        }
    }

    fun stopPlayback() {
        player.stop()
    }
}
