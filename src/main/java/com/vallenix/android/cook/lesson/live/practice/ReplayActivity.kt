/*
 * Runs a replay practice screen for a cook lesson once the base class has loaded its data. It
 * creates a live engine, connects the step list, step detail, clock, guide and step tree
 * components through shared LiveData, and lets spoken phrases control them. The base activity
 * calls initViews first and calls onCookInfoLoaded only after permissions are granted and loading
 * succeeds, so liveEngine and the components exist only from that point on. Voice recognition
 * starts only after the engine enters its room, and the engine is stopped and released when the
 * activity is destroyed.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.business.ke.common.video.engine.MediaConfigCenter
import android.view.View
import com.vallenix.android.common.FbAppConfig
import com.vallenix.android.cook.lesson.live.CookInfo
import com.vallenix.android.cook.lesson.live.ExerciseType
import com.vallenix.android.cook.lesson.live.databinding.CookReplayActivityBinding
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.GsonUtils
import unnamed.LiveEngineManager

@Route("/cook/livelesson/replay/pad")
class ReplayActivity : ReplayBaseActivity() {

    @ViewBinding
    lateinit var binding: CookReplayActivityBinding

    override fun initViews() {
        binding.titleBarBack.setOnClickListener {
           onBackClick(it)
        }
    }

    /**
     * Publishing the exercise first matters because the components built below, and the base
     * class's back handling, read exerciseState.
     */
    override fun onCookInfoLoaded(cookInfo: CookInfo) {
        exerciseState.value = cookInfo.cookExercise
        liveEngine = LiveEngineManager.getInstance().createLiveEngine(
            this,
            FbAppConfig.getInstance().getAppId(),
            FbAppConfig.getInstance().getAppVersion(),
            0,
            GsonUtils.toJson(MediaConfigCenter.getConfig(0))
        )
        // The observer is registered right after the engine is created, so the engine is released
        // on destroy even when entering the room fails and finish is called.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                liveEngine.stopTestMic()
                LiveEngineManager.getInstance().releaseLiveEngine(liveEngine)
            }
        })
        val tip = AutoHideTip(this, binding.tipContainer)
        // One holder is passed to the detail, list and tree components, so all three observe the
        // same class state.
        val classStateHolder = ClassStateHolder()
        // Assigned further below; the step detail callback reads it lazily.
        var stepListComponent: StepListComponent? = null
        val exerciseType = ExerciseType.REPLAY
        val stepDetailComponent = StepDetailComponent(
            this,
            exerciseType,
            exerciseState,
            classStateHolder.classState,
            binding.stepDetailVideoContainer,
            binding.stepDetailTip,
            { true },
            { stepListComponent?.selectNextStep() },
            { finishPractice() },
        )
        val stepClockComponent = StepClockComponent(
            this,
            liveEngine,
            cookInfo.cookSheet,
            exerciseState,
            binding.clockContainer,
            binding.clockEndAnimContainer,
            tip
        )
        // This callback starts playback when the guide is done. The step list callback below skips
        // playback while the guide is showing, so a selected step plays only after the guide.
        val userGuideComponent = UseGuideComponent(this, exerciseState, binding.clockRecycler) {
            stepDetailComponent.startPlayback()
        }
        stepListComponent = StepListComponent(
            this,
            binding.stepListContainer,
            tip,
            exerciseType,
            cookInfo.cookSheet,
            classStateHolder.classState,
            exerciseState
        ) {
            // The callback gets a step index into cookSheet.stepList; for example, index 2 binds
            // the third step to the detail view.
            val step = cookInfo.cookSheet.stepList[it]
            stepDetailComponent.bindStep(step)
            if (!userGuideComponent.isGuideShowing()) {
                stepDetailComponent.startPlayback()
            }
        }
        StepTreeComponent(
            this,
            cookInfo.cookSheet,
            classStateHolder.classState,
            exerciseState,
            binding.stepTreeContainer,
            binding.stepTreeSwitch,
            binding.stepTreeMask
        )
        // Phrases are matched by substring in branch order, and only the first matching branch
        // runs. A branch whose phrases contain a later branch's phrase must stay above it: the
        // replay phrases contain the play phrase, and the timer-pause phrases contain the pause
        // phrase, so moving them lower would start or stop playback instead. The !! on
        // stepListComponent holds because recognition starts only after the component is assigned.
        val voiceCommandComponent = VoiceCommandComponent(this, liveEngine) {
            Log.e("Test", "voice command: $it")
            when {
                it.contains("下一步") -> {
                    stepListComponent!!.selectNextStep()
                }

                it.contains("上一步") || it.contains("退一步") -> {
                    stepListComponent!!.selectPreviousStep()
                }

                it.contains("开始计时") || it.contains("计时开始") || it.contains("开启计时") || it.contains("计时开启") -> {
                    stepClockComponent.reloadExercise()
                }

                it.contains("计时暂停") || it.contains("暂停计时") -> {
                    stepClockComponent.cancelCountDown()
                }

                it.contains("重新播放") || it.contains("重播") -> {
                    stepDetailComponent.replay()
                }

                // The extra check stops a phrase that contains both play and pause from starting
                // playback; such a phrase falls through to the pause branch.
                it.contains("播放") && !it.contains("暂停") -> {
                    stepDetailComponent.startPlayback()
                }

                it.contains("暂停") -> {
                    stepDetailComponent.resetPlayer()
                }
            }
        }
        // A non-negative result from enterRoom counts as success here, so the mic test starts,
        // output is muted and recognition begins. On failure the user sees a message and the
        // activity finishes.
        if (liveEngine.enterRoom(GsonUtils.toJson(ReplayBaseActivity.createTicket())) >= 0) {
            liveEngine.startTestMic()
            liveEngine.setOutputDataMute(true)
            voiceCommandComponent.startRecognizing()
        } else {
            ToastUtils.showShort("进入房间失败，请重试～")
            finish()
        }
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View){
        // Runs the base back handling, which may open the save dialog, and then reports the click
        // to the analytics SDK.
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
