/*
 * Sets up the phone replay screen once cook info arrives: it creates a live engine, wires step
 * detail, clock, use guide, step tree and voice command components around shared exercise and
 * class state, then enters a room and starts voice recognition. The components reach each other
 * only through callbacks passed at construction, so their creation order matters. Step detail
 * reads the use guide lazily, while the use guide and step tree call back into step detail. The
 * engine is released from a lifecycle observer when the activity is destroyed.
 */
package com.vallenix.android.cook.lesson.live.practicephone

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.business.ke.common.video.engine.MediaConfigCenter
import com.vallenix.android.common.FbAppConfig
import com.vallenix.android.cook.lesson.live.CookInfo
import com.vallenix.android.cook.lesson.live.ExerciseType
import com.vallenix.android.cook.lesson.live.databinding.CookReplayActivityPhoneBinding
import com.vallenix.android.cook.lesson.live.practice.AutoHideTip
import com.vallenix.android.cook.lesson.live.practice.ReplayBaseActivity
import com.vallenix.android.cook.lesson.live.practice.StepClockPhoneComponent
import com.vallenix.android.cook.lesson.live.practice.StepDetailPhoneComponent
import com.vallenix.android.cook.lesson.live.practice.StepTreePhoneComponent
import com.vallenix.android.cook.lesson.live.practice.UseGuidePhoneComponent
import com.vallenix.android.cook.lesson.live.practice.VoiceCommandComponent
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.GsonUtils
import unnamed.LiveEngineManager

@Route(value = ["/cook/livelesson/replay/phone"])
class ReplayActivity : ReplayBaseActivity() {
    @ViewBinding
    lateinit var binding: CookReplayActivityPhoneBinding

    override fun initViews() {
        binding.titleBarBack.setOnClickListener { onBackPressed() }
    }

    /**
     * exerciseState is set first so that every component built below starts from the loaded
     * exercise.
     */
    override fun onCookInfoLoaded(cookInfo: CookInfo) {
        exerciseState.value = cookInfo.cookExercise
        val engine = LiveEngineManager.getInstance().createLiveEngine(this, FbAppConfig.getInstance().getAppId(), FbAppConfig.getInstance().getAppVersion(),
                0, GsonUtils.toJson(MediaConfigCenter.getConfig(0)))
        liveEngine = engine
        // The mic test is stopped before the engine is released, and both happen only in
        // onDestroy.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                liveEngine.stopTestMic()
                LiveEngineManager.getInstance().releaseLiveEngine(liveEngine)
            }
        })
        val autoHideTip = AutoHideTip(this, binding.tipContainer)

        val classState = ClassStateHolder()
        // This is declared nullable before stepDetail because stepDetail's play-gate lambda reads
        // it. Until the assignment below runs, useGuide is null, so the elvis yields false and
        // canPlay evaluates to true.
        var useGuide: UseGuidePhoneComponent? = null
        val clock = StepClockPhoneComponent(this, liveEngine, cookInfo.cookSheet, exerciseState,
                binding.clockRecycler, binding.clockEndAnimContainer, autoHideTip)

        val stepDetail = StepDetailPhoneComponent(this, ExerciseType.REPLAY, cookInfo.cookSheet, exerciseState, classState.classState, binding.stepDetail.root, autoHideTip, {
            // Playback is allowed unless the use guide component reports true
            val canPlay = !(useGuide?.isGuideReady() ?: false)
            Log.d("StepDetailPhone", "canPlay $canPlay. ${useGuide == null}")
            canPlay
        }, {
            this.finishPractice()
        }, { idx ->
            binding.stepTitle.text = cookInfo.cookSheet.stepList[idx].stepName
            Log.d("StepDetailPhone", "onShowStep")
        }, { visibility ->
            binding.titleBarBack.visibility = visibility
            binding.stepTitle.visibility = visibility
            binding.clockContentCover.visibility = visibility
        })

        // This is built after stepDetail because its callback starts step playback, and assigning
        // it here is what activates the guide check in the play gate.
        useGuide = UseGuidePhoneComponent(this, exerciseState, binding.clockRecycler, {
            stepDetail.play()
        })

        // The step tree forwards description visibility changes and chosen step indexes to step
        // detail; no reference to the component is kept.
        StepTreePhoneComponent(this, ExerciseType.REPLAY, cookInfo.cookSheet, classState.classState, exerciseState, binding.root, binding.stepTreeContainer.root,
                binding.stepTreeSwitch, binding.toggleBtnGroup, binding.toggleBtn, binding.toggleArrow, { isVisible ->
                stepDetail.setDescVisible(isVisible)
            }, { idx ->
                stepDetail.jumpToStep(idx)
            })


        // Map recognized voice phrases to step and timer actions
        val voiceCommand = VoiceCommandComponent(this, liveEngine, { command ->
            Log.e("Test", "voice command: $command")
            // Since the first matching branch wins, the order is significant. "重播" also contains
            // "播放", so replay is checked before play. Likewise "暂停计时" contains "暂停", so the timer
            // pause is checked before the plain pause. A phrase like "播放暂停" fails the play branch
            // because it contains "暂停", and it falls through to pause.
            when {
                command.contains("下一步") -> {
                    stepDetail.showNextStep()
                }
                command.contains("上一步") || command.contains("退一步") -> {
                    stepDetail.showPrevStep()
                }
                command.contains("开始计时") || command.contains("计时开始") ||
                        command.contains("开启计时") || command.contains("计时开启")
                -> {
                    clock.reloadExercise()
                }
                command.contains("计时暂停") || command.contains("暂停计时") -> {
                    clock.cancelCountDown()
                }
                command.contains("重新播放") || command.contains("重播") -> {
                    stepDetail.replay()
                }
                command.contains("播放") && !command.contains("暂停") -> {
                    stepDetail.play()
                }
                command.contains("暂停") -> {
                    stepDetail.pause()
                }

            }
        })

        // A non-negative result from enterRoom counts as success. Only then is the mic test
        // started, output data muted and recognition begun; otherwise a toast asks the user to
        // retry and the activity finishes.
        if (liveEngine.enterRoom(GsonUtils.toJson(ReplayBaseActivity.createTicket())) >= 0) {
            liveEngine.startTestMic()
            liveEngine.setOutputDataMute(true)
            voiceCommand.startRecognizing()
        } else {
            ToastUtils.showShort("进入房间失败，请重试～")
            finish()
        }

    }
}
