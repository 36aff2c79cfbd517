/*
 * Builds and drives a cooking-lesson step panel: a video-or-image area inflated into one container
 * and a step description inflated into another, both backed by a single MediaPresenter. Callers
 * pass each step to bindStep, which pauses the player, shows either the step video or the image
 * with optional audio, and prepares that source. startPlayback and replay then start it only when
 * the current step has video or non-empty audio. Player callbacks toggle the replay and next
 * buttons, class-state changes show the panel and start playback in UserCook, and the activity's
 * destroy releases the player.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.CookStep
import com.vallenix.android.cook.lesson.live.CookStepUiType
import com.vallenix.android.cook.lesson.live.ExerciseType
import com.vallenix.android.cook.lesson.live.databinding.CookLiveStepDescBinding
import com.vallenix.android.cook.lesson.live.databinding.CookLiveStepDetailBinding
import com.vallenix.android.cook.lesson.live.databinding.CookLiveStepVideoBinding
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.ExoPlayer
import unnamed.ImageLoader
import unnamed.MediaPresenter
import unnamed.PresenterObserver
import unnamed.ViewUtils

class StepDetailComponent(

    activity: FbActivity,
    private val exerciseType: ExerciseType,
    exerciseLiveData: MutableLiveData<CookExercise?>,
    stateLiveData: LiveData<ClassState>,
    videoContainer: ViewGroup,
    stepDescContainer: ViewGroup,

    private val checkCanPlayStep: (showTipWhenNotEnoughTime: Boolean) -> Boolean,
    private val nextStep: () -> Unit,
    private val complete: () -> Unit

) {

    /**
     * Inflated and attached to videoContainer at construction; videoBinding below binds to this
     * same root, so this property must be initialised first.
     */
    val stepDetailBinding: CookLiveStepDetailBinding =
        CookLiveStepDetailBinding.inflate(
            LayoutInflater.from(videoContainer.context), videoContainer, true
        )

    val videoBinding = CookLiveStepVideoBinding.bind(stepDetailBinding.root)

    /**
     * Set only by bindStep; while it is null, startPlayback and replay do nothing.
     */
    private var currentStep: CookStep? = null

    private val stepDescBinding: CookLiveStepDescBinding =
        CookLiveStepDescBinding.inflate(
            LayoutInflater.from(stepDescContainer.context), stepDescContainer, true
        )

    /** Seeks back and forward by 5 s. */
    val player = MediaPresenter(
        videoContainer.context,
        null
    ) { builder: ExoPlayer.Builder ->
        builder.setSeekBackIncrementMs(5 * 1000L)
            .setSeekForwardIncrementMs(5 * 1000L)
    }.apply {
        setRepeatMode(0)
        // Playing media hides the controller and shows the replay and next buttons; completion
        // reverses both, so the controller is usable only after the end.
        addListener(object : PresenterObserver {
            override fun onStart(initialStart: Boolean) {
                videoBinding.stepVideo.useController = false
                stepDetailBinding.stepReplay.visibility = View.VISIBLE
                stepDetailBinding.stepNext.visibility = View.VISIBLE
                // With no exercise yet the button reads "下一步".
                val exercise = exerciseLiveData.value
                // The label is read when playback starts, so it reflects the exercise position at
                // that moment rather than when the step was bound.
                stepDetailBinding.stepNext.text = if (exercise?.isAtLastStep() == true) "完成制作" else "下一步"
            }

            override fun onCompletion() {
                videoBinding.stepVideo.useController = true
                stepDetailBinding.stepReplay.visibility = View.GONE
                stepDetailBinding.stepNext.visibility = View.GONE
            }

            override fun onLoadingChanged(loading: Boolean) {
                videoBinding.stepVideoLoading.visibility = if (loading) View.VISIBLE else View.GONE
                if (loading) videoBinding.stepVideoLoading.startAnimation() else videoBinding.stepVideoLoading.stopAnimation()
            }
        })
    }

    init {
        videoBinding.stepVideo.player = player.player
        videoBinding.stepVideo.setOnClickListener {
            // true 不做任何处理
            if (!checkCanPlayStep(true)) return@setOnClickListener
        }
        stepDetailBinding.stepNext.setOnClickListener {
            // Ignored while no exercise is loaded; otherwise the last step calls complete and any
            // other step calls nextStep.
            val exercise = exerciseLiveData.value ?: return@setOnClickListener
            if (exercise.isAtLastStep()) {
                complete()
            } else {
                nextStep()
            }
        }
        stepDetailBinding.stepReplay.setOnClickListener {
            // Restarts from position 0 instead of resuming where the user paused.
            player.seekTo(0)
            player.requestPlay()
        }
        // On activity destroy, stops the loading animation and releases the player.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                videoBinding.stepVideoLoading.stopAnimation(true)
                player.release()
            }
        })
        // Any state other than NotStart shows both containers; only UserCook starts playback,
        // using whichever step was bound last.
        stateLiveData.observe(activity) { it.let { state ->
            val visible = state != ClassState.NotStart
            ViewUtils.setVisible(videoContainer, visible)
            ViewUtils.setVisible(stepDescContainer, visible)
            if (state == ClassState.UserCook) {
                startPlayback()
            }
        } }
    }

    /** The mark of a step that the teacher passes (the use guide points at it). */
    val waitTeacherView: View
        get() = stepDescBinding.waitTeacher

    fun resetPlayer() {
        player.pause()
    }

    fun startPlayback() {
        // Video steps always play; image steps play only with a non-null, non-empty audioUrl, the
        // same test bindStep uses before preparing audio.
        if (currentStep?.mediaType == CookStepUiType.VIDEO) {
            player.requestPlay()
        } else if (currentStep?.mediaType == CookStepUiType.IMAGE) {
            if (currentStep?.audioUrl != null && currentStep?.audioUrl!!.isNotEmpty()) {
                player.requestPlay()
            }
        }
    }

    fun bindStep(stepInfo: CookStep) {
        // Pausing first stops the previous step's media before the source is replaced.
        resetPlayer()
        currentStep = stepInfo
        stepDescBinding.detailTip.ubb = stepInfo.stepTip
        // 直播模式下 passType 为 1 时显示等待老师
        ViewUtils.setVisible(
            stepDescBinding.waitTeacher,
            stepInfo.passType == 1 && exerciseType == ExerciseType.LIVE
        )
        if (stepInfo.mediaType == CookStepUiType.VIDEO) {
            stepDetailBinding.stepImage.visibility = View.GONE
            stepDetailBinding.stepVideoContainer.visibility = View.VISIBLE
            stepDetailBinding.stepReplay.visibility = View.GONE
            stepDetailBinding.stepNext.visibility = View.GONE
            // Stays invisible until onLoadingChanged reports loading and switches it to visible.
            videoBinding.stepVideoLoading.visibility = View.INVISIBLE
            player.setSourceWithCache(stepInfo.mediaUrl, true)
            player.prepare()
        } else {
            ImageLoader.load(stepDetailBinding.stepImage, stepInfo.mediaUrl)
            stepDetailBinding.stepImage.visibility = View.VISIBLE
            stepDetailBinding.stepVideoContainer.visibility = View.GONE
            // An image step with null or empty audio prepares nothing, so the player keeps its old
            // source, already paused by resetPlayer.
            if (stepInfo.audioUrl != null && stepInfo.audioUrl!!.isNotEmpty()) {
                player.setSourceWithCache(stepInfo.audioUrl, true)
                player.prepare()
            }
        }
    }

    fun replay() {
        if (currentStep == null) return
        // A step without video or audio leaves the previous step's media in the player.
        if (currentStep?.mediaType != CookStepUiType.VIDEO && currentStep?.audioUrl.isNullOrEmpty()) return
        // Same restart as the stepReplay button, reachable from outside this class.
        player.seekTo(0)
        player.requestPlay()
    }
}
