/*
 * Wraps a MediaPresenter in a ConstraintLayout that renders into the binding's TextureView and
 * shows a loading indicator, a play button, an optional cover and a control overlay created on
 * first use. Presenter callbacks drive the UI: the PresenterObserver added in init handles
 * screen-on, completion and aspect ratio, and the PlayerEventListener methods forward progress,
 * playing state and speed to the control view and show buffering and errors. User input arrives
 * through taps on the root, which toggle the overlay with a 5 second auto-hide timer, and through
 * the control listener, which seeks, plays or pauses, cycles speed and toggles fullscreen.
 * Fullscreen moves the view into the activity's content frame, and exiting restores the saved
 * parent, layout params and orientation. While fullscreen, a back press exits it, and activity
 * destruction releases the presenter.
 */
package com.vallenix.android.mediaplayer.video

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.PlaybackException
import androidx.media3.common.VideoSize
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.vallenix.android.mediaplayer.video.control.FbDefaultVideoControlView
import com.vallenix.android.videoplayer.R
import com.vallenix.android.videoplayer.databinding.FbDefaultVideoViewBinding
import java.util.concurrent.TimeUnit
import unnamed.ActivityUtils
import unnamed.ContextUtils
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.PlaybackSpeeds
import unnamed.MediaPresenter
import unnamed.PlayerEventListener
import unnamed.PresenterObserver
import unnamed.VideoControlView

class FbDefaultVideoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerEventListener, DefaultLifecycleObserver {

    /**
     * Clips to a rounded rectangle covering the view's whole current size; getOutline reads width
     * and height on each call, so the shape follows resizes.
     */
    private class RoundRectOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    private val binding = FbDefaultVideoViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The presenter is given this view, which implements PlayerEventListener; those overrides
     * below update the overlay, loading view and toasts.
     */
    val mediaPresenter = MediaPresenter(context, this)
    private var title: String? = null
    /**
     * Null until setControlView or the first toggleControls; every forward to it uses a safe call,
     * so events before then are dropped.
     */
    private var videoControlView: VideoControlView? = null
    private var coverView: View? = null
    private var controlsEnabled: Boolean = true
    private var fullscreen = false
    /**
     * Set by enterFullscreen and read by exitFullscreen to put the view back where it was.
     */
    private var originalParent: ViewGroup? = null
    private var originalLayoutParams: ViewGroup.LayoutParams? = null
    private var originalOrientation: Int = 0
    /**
     * Index into PlaybackSpeeds.VALUES; only onSpeedClick changes it, so it does not track speeds
     * set through the presenter directly.
     */
    private var speedIndex: Int = 0
    /**
     * The pending auto-hide timer, cancelled before a new one starts so only one is ever
     * scheduled.
     */
    private var hideDisposable: Disposable? = null
    private var showCoverAfterComplete: Boolean = false
    /**
     * Last radius given to setCornerRadius; fullscreen applies 0 without touching this field, so
     * exitFullscreen can restore it.
     */
    private var cornerRadius: Float = 0f
    private var toastErrorMessage: Boolean = true
    private var keepScreenOn: Boolean = true
    /**
     * Created disabled and enabled only while fullscreen, so back presses otherwise pass to other
     * handlers.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    init {
        mediaPresenter.addListener(object : PresenterObserver {
            override fun onStart(initialStart: Boolean) {
                if (keepScreenOn) {
                    binding.root.keepScreenOn = true
                }
            }

            // On completion the controls are hidden. The play button shows only when controls are
            // enabled, and the cover only when showCoverAfterComplete is set.
            override fun onCompletion() {
                binding.controlContainer.isVisible = false
                if (controlsEnabled) {
                    binding.playButton.isVisible = true
                }
                if (showCoverAfterComplete) {
                    coverView?.isVisible = true
                }
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                applyVideoSize(videoSize)
            }

            override fun onPause() {
                if (keepScreenOn) {
                    binding.root.keepScreenOn = false
                }
            }
        })
        setVideoTextureView(binding.textureView)
        // Lifecycle observation needs the context to resolve to a LifecycleOwner activity; back
        // handling also needs the context itself to be an OnBackPressedDispatcherOwner.
        // Registering with the activity as owner ties the callback to its lifecycle.
        val activity = ActivityUtils.getActivity(context)
        if (activity is LifecycleOwner) {
            (activity as LifecycleOwner).lifecycle.addObserver(this)
            if (context is OnBackPressedDispatcherOwner) {
                backPressedCallback = object : OnBackPressedCallback(false) {
                    override fun handleOnBackPressed() {
                        if (isFullscreen()) {
                            exitFullscreen()
                        }
                    }
                }
                (context as OnBackPressedDispatcherOwner).onBackPressedDispatcher.addCallback(activity, backPressedCallback!!)
            }
        }
        binding.playButton.setOnClickListener {
            play()
        }
        binding.root.setOnClickListener {
            if (controlsEnabled) {
                toggleControls()
            }
        }

        // CenterInside applies both to static drawables and, through WebpDrawableTransformation,
        // to animated WebP frames; the load is skipped when ContextUtils reports the context
        // invalid.
        val defaultOptions = CenterInside()
        if (ContextUtils.isValid(context)) {
            Glide.with(context)
                    .load(R.drawable.fb_video_loading)
                    .optionalTransform(defaultOptions)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(defaultOptions))
                    .into(binding.loadingView)
        }
    }

    private fun createControlView(): VideoControlView {
        return FbDefaultVideoControlView(context).apply {
            setFullScreen(false)
            setListener(createControlListener())
        }
    }

    private fun createControlListener(): FbDefaultVideoControlView.Listener {
        return object : FbDefaultVideoControlView.Listener {
            /**
             * Cancels the timer so the controls stay visible while the user drags.
             */
            override fun onSeekStart(position: Int) {
                cancelHideTimer()
            }

            /**
             * Restarts the hide countdown when dragging ends, then seeks to the released position
             * as milliseconds.
             */
            override fun onSeekStop(position: Int) {
                scheduleHideTimer()
                seekTo(position.toLong())
            }

            override fun onPlayClick() {
                // Chooses pause or play from the presenter's current state, not from what the
                // control view shows.
                if (mediaPresenter.isPlaybackActive()) {
                    mediaPresenter.pause()
                } else {
                    mediaPresenter.requestPlay()
                }
            }

            override fun onSpeedClick() {
                // Cycles and wraps: with 4 speeds, index 3 becomes 4, which resets to 0. Because
                // the index starts at 0, the first click selects VALUES[1].
                speedIndex += 1
                if (speedIndex >= PlaybackSpeeds.VALUES.size) {
                    speedIndex = 0
                }
                val speed = PlaybackSpeeds.VALUES[speedIndex]
                mediaPresenter.setSpeed(speed)
            }

            override fun onFullScreenClick() {
                toggleFullscreen()
            }

            override fun onBackClick() {
                exitFullscreen()
            }
        }
    }

    fun toggleFullscreen() {
        if (isFullscreen()) {
            exitFullscreen()
        } else {
            enterFullscreen()
        }
    }

    /**
     * Returns with no change if no activity is found. The view must have a ViewGroup parent, or
     * the cast throws. The parent is saved before removeView because removal clears it.
     */
    private fun enterFullscreen() {
        val activity = ActivityUtils.getActivity(context) ?: return
        val flContent = activity.findViewById<FrameLayout>(android.R.id.content)
        fullscreen = true
        backPressedCallback?.isEnabled = true
        originalParent = parent as ViewGroup
        originalLayoutParams = layoutParams
        originalParent?.removeView(this)
        flContent.addView(this, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ))
        // The current orientation is saved before landscape is forced, so exitFullscreen can
        // restore it.
        originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        videoControlView?.setFullScreen(true)
        applyCornerRadius(0f)
    }

    fun isFullscreen(): Boolean {
        return fullscreen
    }

    /**
     * Expects an earlier enterFullscreen, because originalParent and originalLayoutParams are
     * force-unwrapped.
     */
    fun exitFullscreen() {
        val activity = ActivityUtils.getActivity(context) ?: return
        val flContent = activity.findViewById<FrameLayout>(android.R.id.content)
        fullscreen = false
        backPressedCallback?.isEnabled = false
        flContent.removeView(this)
        originalParent!!.addView(this, originalLayoutParams!!)
        activity.requestedOrientation = originalOrientation
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        videoControlView?.setFullScreen(false)
        // With a radius of 0, the zero-radius outline set on entering fullscreen stays, which
        // clips to a plain rectangle.
        if (cornerRadius > 0) {
            applyCornerRadius(cornerRadius)
        }
    }

    /**
     * Only pauses and returns this for chaining; cover visibility is not changed here.
     */
    fun pauseAndShowCover(): FbDefaultVideoView {
        mediaPresenter.pause()
        return this
    }

    /**
     * Hides the play button and cover right after requesting play, before playback actually
     * starts.
     */
    fun play(): FbDefaultVideoView {
        mediaPresenter.requestPlay()
        binding.playButton.isVisible = false
        coverView?.isVisible = false
        return this
    }

    fun stop(): FbDefaultVideoView {
        mediaPresenter.stop()
        return this
    }

    fun release() {
        mediaPresenter.release()
    }

    fun seekTo(positionMs: Long): FbDefaultVideoView {
        mediaPresenter.seekTo(positionMs)
        return this
    }

    /**
     * While fullscreen, the radius is only stored; exitFullscreen applies it.
     */
    fun setCornerRadius(radius: Float): FbDefaultVideoView {
        cornerRadius = radius
        if (!isFullscreen()) {
            applyCornerRadius(cornerRadius)
        }
        return this
    }

    fun setShowCoverAfterComplete(show: Boolean): FbDefaultVideoView {
        showCoverAfterComplete = show
        return this
    }

    fun setToastErrorMessage(toast: Boolean): FbDefaultVideoView {
        toastErrorMessage = toast
        return this
    }

    /**
     * clipToOutline makes drawing follow the provider's shape; a radius of 0 gives a plain
     * rectangle.
     */
    private fun applyCornerRadius(radius: Float): FbDefaultVideoView {
        binding.root.outlineProvider = RoundRectOutlineProvider(radius)
        binding.root.clipToOutline = true
        return this
    }

    fun setMediaSource(title: String?, uri: String): FbDefaultVideoView {
        return setMediaSource(title, uri, false)
    }

    /**
     * The title is stored so that a control view attached later gets it in setControlView.
     */
    fun setMediaSource(title: String?, uri: String, offlineEnabled: Boolean): FbDefaultVideoView {
        this.title = title
        videoControlView?.setTitle(title)
        mediaPresenter.setSourceWithCache(uri, offlineEnabled)
        return this
    }

    /**
     * Syncs the new overlay with the current title, playing state and speed, and with progress
     * only once playback has started. It then replaces any previous overlay in the container.
     */
    fun setControlView(controlView: VideoControlView): FbDefaultVideoView {
        videoControlView = controlView
        controlView.setTitle(title)
        controlView.setPlaying(mediaPresenter.isPlaybackActive())
        controlView.setSpeed(mediaPresenter.getPlaybackSpeed())
        if (mediaPresenter.isStarted()) {
            controlView.updateProgress(mediaPresenter.getDuration(), mediaPresenter.getPosition())
        }
        binding.controlContainer.removeAllViews()
        binding.controlContainer.addView(controlView.getView(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return this
    }

    fun setCoverView(coverView: View): FbDefaultVideoView {
        // Removes the previous cover first, so repeated calls keep one cover. The new one is added
        // after the existing children and starts playback when tapped.
        if (this.coverView != null) {
            binding.root.removeView(this.coverView)
        }
        this.coverView = coverView
        coverView?.setOnClickListener {
            play()
        }
        binding.root.addView(this.coverView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return this
    }

    fun addMediaListener(mediaListener: PresenterObserver): FbDefaultVideoView {
        mediaPresenter.addListener(mediaListener)
        return this
    }

    /**
     * Hiding cancels the timer. Showing creates the default control view on first use, then
     * schedules the hide.
     */
    private fun toggleControls() {
        if (binding.controlContainer.isVisible) {
            binding.controlContainer.isVisible = false
            cancelHideTimer()
        } else {
            if (videoControlView == null) {
                setControlView(createControlView())
            }
            binding.controlContainer.isVisible = true
            scheduleHideTimer()
        }
    }

    /**
     * updateProgress takes duration first, so the arguments are swapped here on purpose.
     */
    override fun onProgressChanged(position: Long, duration: Long) {
        videoControlView?.updateProgress(duration, position)
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        videoControlView?.setPlaying(isPlaying)
    }

    override fun onSpeedChanged(speed: Float) {
        videoControlView?.setSpeed(speed)
    }

    /**
     * The loading view is shown exactly while the presenter reports buffering.
     */
    override fun onBufferingChanged(isBuffering: Boolean) {
        binding.loadingView.isVisible = isBuffering
    }

    /**
     * Shows the exception's toString text as a short toast unless setToastErrorMessage(false) was
     * called.
     */
    override fun onPlaybackError(error: PlaybackException) {
        if (toastErrorMessage) {
            ToastUtils.showShort(error.toString())
        }
    }

    // Hides the controls again after 5 seconds.
    private fun scheduleHideTimer() {
        // Cancels first so an older timer cannot hide the overlay early. The timer waits on the io
        // scheduler and the hide runs on the main thread, where views must be touched.
        cancelHideTimer()
        hideDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.controlContainer.isVisible = false }
    }

    private fun cancelHideTimer() {
        // Disposes only when a live timer exists; a null or already disposed reference is left as
        // is.
        if (hideDisposable?.isDisposed == false) {
            hideDisposable!!.dispose()
        }
    }

    fun setVideoTextureView(view: TextureView?) {
        mediaPresenter.setVideoView(view)
    }

    private fun applyVideoSize(videoSize: VideoSize) {
        val videoHeight = videoSize.height
        val videoWidth = videoSize.width

        // A zero dimension falls back to 1 to avoid dividing by zero. For example, 1920x1080 with
        // a pixel ratio of 1 gives 1.778, and a rotation of 90 turns this into 0.5625.
        val aspect = if (videoWidth == 0 || videoHeight == 0) { 1f }
        else { videoWidth * videoSize.pixelWidthHeightRatio / videoHeight }
        val rotation = videoSize.unappliedRotationDegrees
        // A video rotated by a quarter turn shows with the inverse aspect ratio.
        val finalAspect = if (rotation == 90 || rotation == 270) { 1 / aspect } else { aspect }
        binding.aspectRatioLayout.setAspectRatio(finalAspect)
    }

    /**
     * The lifecycle overrides only delegate to the defaults, except onDestroy.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releases the presenter when the owning activity is destroyed, so the player is not held
        // past it.
        release()
    }
}
