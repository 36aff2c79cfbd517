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
import unnamed.ImageLoadUtils
import unnamed.MediaPresenter
import unnamed.PresenterObserver
import unnamed.ValueLiveData
import unnamed.ViewUtils

class StepDetailComponent(

    activity: FbActivity,
    private val exerciseType: ExerciseType,
    exerciseLiveData: ValueLiveData<CookExercise>,
    stateLiveData: LiveData<ClassState>,
    videoContainer: ViewGroup,
    stepDescContainer: ViewGroup,

    private val checkCanPlayStep: (showTipWhenNotEnoughTime: Boolean) -> Boolean,
    private val nextStep: () -> Unit,
    private val complete: () -> Unit

) {

    val stepDetailBinding: CookLiveStepDetailBinding =
        CookLiveStepDetailBinding.inflate(
            LayoutInflater.from(videoContainer.context), videoContainer, true
        )

    /**
     * Binds to the root inflated above, so the video views live inside the step detail layout and
     * this must run after that inflation.
     */
    val videoBinding = CookLiveStepVideoBinding.bind(stepDetailBinding.root)

    private var currentStep: CookStep? = null

    private val stepDescBinding: CookLiveStepDescBinding =
        CookLiveStepDescBinding.inflate(
            LayoutInflater.from(stepDescContainer.context), stepDescContainer, true
        )

    private val player = MediaPresenter(
        videoContainer.context,
        null,
        customEdit =  { edit ->
            edit.n(5 * 1000L)
            edit.m(5 * 1000L)
        }
    ).apply {
        repeatMode = 0
        addListener(object : PresenterObserver {
            // The controller is hidden while playing, and the replay and next buttons appear only
            // after playback starts.
            override fun onPlaybackStarted() {
                videoBinding.stepVideo.setUseController(false)
                stepDetailBinding.replay.visibility = View.VISIBLE
                stepDetailBinding.next.visibility = View.VISIBLE
                // Assumes the exercise LiveData already holds a value; a null value throws here.
                val exercise = exerciseLiveData.value!!
                stepDetailBinding.next.text = if (exercise.isAtLastStep()) "完成制作" else "下一步"
            }

            override fun onPlaybackEnded() {
                videoBinding.stepVideo.setUseController(true)
                stepDetailBinding.replay.visibility = View.GONE
                stepDetailBinding.next.visibility = View.GONE
            }

            override fun onLoadingChanged(loading: Boolean) {
                videoBinding.stepVideoLoading.visibility = if (loading) View.VISIBLE else View.GONE
                videoBinding.stepVideo.w()
            }
        })
    }

    init {
        videoBinding.stepVideo.player = player.player
        videoBinding.stepVideo.setOnClickListener {
            // true 不做任何处理
            if (!checkCanPlayStep(true)) return@setOnClickListener
        }
        stepDetailBinding.next.setOnClickListener {
            val exercise = exerciseLiveData.value!!
            if (exercise.isAtLastStep()) {
                complete()
            } else {
                nextStep()
            }
        }
        stepDetailBinding.replay.setOnClickListener {
            player.seekTo(0)
            player.requestPlay()
        }
        // The player is released when the activity is destroyed, not when a step changes.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                videoBinding.stepVideoLoading.h()
                player.release()
            }
        })
        // Both containers stay hidden only in NotStart. Only UserCook starts playback; other
        // states do not pause it.
        stateLiveData.observe(activity) { it.let { state ->
            val visible = state != ClassState.NotStart
            ViewUtils.setVisible(videoContainer, visible)
            ViewUtils.setVisible(stepDescContainer, visible)
            if (state == ClassState.UserCook) {
                startPlayback()
            }
        } }
    }

    fun getWaitTeacherView(): View = stepDescBinding.stepWaitTeacher;

    fun resetPlayer() {
        player.pause()    }

    fun startPlayback() {
        // With no bound step neither branch matches and nothing plays.
        if (currentStep?.mediaType == CookStepUiType.VIDEO) {
            player.requestPlay()
        } else if (currentStep?.mediaType == CookStepUiType.IMAGE) {
            // Mirrors the check in bindStep, so an image step without audio never starts the
            // player.
            if (currentStep?.audioUrl != null && currentStep?.audioUrl!!.isNotEmpty()) {
                player.requestPlay()
            }
        }
    }

    fun bindStep(stepInfo: CookStep) {
        // Pauses the previous step's media before its source is replaced, so it does not keep
        // playing while the new step loads.
        resetPlayer()
        currentStep = stepInfo
        stepDescBinding.detailTip.setUbb(stepInfo.stepTip)
        // 直播模式下 passType 为 1 时显示等待老师
        ViewUtils.setVisible(
            stepDescBinding.stepWaitTeacher,
            stepInfo.passType == 1 && exerciseType == ExerciseType.LIVE
        )
        if (stepInfo.mediaType == CookStepUiType.VIDEO) {
            stepDetailBinding.image.visibility = View.GONE
            stepDetailBinding.videoContainer.visibility = View.VISIBLE
            stepDetailBinding.replay.visibility = View.GONE
            stepDetailBinding.next.visibility = View.GONE
            // Stays invisible until onLoadingChanged reports the new source loading.
            videoBinding.stepVideoLoading.visibility = View.INVISIBLE
            player.setSourceWithCache(stepInfo.mediaUrl, true)
            player.prepare()
        } else {
            ImageLoadUtils.load(stepDetailBinding.image, stepInfo.mediaUrl)
            stepDetailBinding.image.visibility = View.VISIBLE
            stepDetailBinding.videoContainer.visibility = View.GONE
            // The player is prepared only for a non-null, non-empty audio URL; an image step
            // without audio leaves the player untouched.
            if (stepInfo.audioUrl != null && stepInfo.audioUrl!!.isNotEmpty()) {
                player.setSourceWithCache(stepInfo.audioUrl, true)
                player.prepare()
            }
        }
    }

    fun replay() {
        // Does nothing before the first bindStep.
        if (currentStep == null) return
        player.seekTo(0)
        player.requestPlay()
    }
}
