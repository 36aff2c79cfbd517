/*
 * Runs the pad live cooking lesson screen: it sizes the video column once views are measured,
 * then, when lesson data arrives, creates a live engine and wires many components around shared
 * state, mainly exerciseHolder and the class state LiveData. Components are built one after
 * another, and nullable locals captured by lambdas let earlier callbacks reach components created
 * later. checkCanPlayStep gates step video playback on the class state, the teacher call, the
 * teacher video and the guide. The engine is released on destroy, and the room is entered only
 * after every component exists.
 */
package com.vallenix.android.cook.lesson.live.practice

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.vallenix.android.common.FbAppConfig
import com.vallenix.android.business.ke.common.video.engine.MediaConfigCenter
import com.vallenix.android.business.ke.common.video.watchprogress.LiveWatchProgressPresenter
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.cook.lesson.live.CookInfo
import com.vallenix.android.cook.lesson.live.ExerciseType
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.databinding.CookLiveActivityBinding
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.truman.common.data.Ticket
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.ExerciseIncentiveController
import unnamed.GsonUtils
import unnamed.LiveCoverController
import unnamed.LiveEngineManager
import unnamed.ViewUtils
import unnamed.WindowUtils

@Route("/cook/livelesson/pad/{kePrefix}/{episodeId}")
class LiveActivity : LiveBaseActivity() {

    companion object {
        // Sizes the right column so that a 16:9 video fits above the bottom card,
        // with the width ratio clamped between minRatio and maxRatio.
        private fun LiveActivity.layoutVideoSize(
            binding: CookLiveActivityBinding,
            bottomH: Int,
            divider: Int,
            minRatio: Float,
            maxRatio: Float
        ) {
            val statusBarH = BarUtils.getStatusBarHeight()
            val rootWidth = binding.root.measuredWidth
            // The content draws under a transparent status bar, so its height is taken off the
            // usable column height.
            val contentH = binding.right.measuredHeight - statusBarH
            val ideal = 16.toFloat() / 9

            val bottomHeight = bottomH + divider
            val videoRatio = ((contentH - bottomHeight) * ideal).toInt() * 1.0f / rootWidth
            val minPercent = minRatio
            val maxPercent = maxRatio
            // Example: rootWidth 1000, contentH 800, bottomH 180, divider 20 gives (600 × 16/9) =
            // 1066, so the ratio is 1.066 and is clamped to 0.65. The video is then 650 wide and
            // 365 high, and the bottom card gets 800 − 365 − 20 = 415.
            val percent = when {
                videoRatio < minPercent -> minPercent
                videoRatio > maxPercent -> maxPercent
                else -> videoRatio
            }
            val videoWidth = (percent * rootWidth).toInt()
            val videoHeight = (videoWidth * 9.0f / 16).toInt()
            // The bottom card takes whatever height the video leaves, so when the ratio is clamped
            // downward the card grows past bottomH.
            ViewUtils.resize(binding.rightBottomCard, contentH - videoHeight - divider)
            ViewUtils.setLayoutWidth(binding.right, videoWidth)
        }
    }

    @ViewBinding
    lateinit var binding: CookLiveActivityBinding

    override fun setupViews() {
        val binding = binding
        // The content goes under a transparent status bar, the navigation bar hides; the title bar
        // keeps clear of the status bar.
        WindowUtils.setTransparentStatusBar(window)
        WindowUtils.hideNavigationBar(window)
        WindowUtils.setLightStatusBar(window, true)
        WindowUtils.fitStatusBar(binding.titleBar, true)

        val bottomH = resources.getDimension(R.dimen.cook_live_right_bottom_h).toInt()
        val divider = resources.getDimension(R.dimen.cook_live_right_divider).toInt()

        // Posted so that it runs after layout, when the measured sizes are set. The column is kept
        // between half and 65% of the root width.
        binding.root.post { layoutVideoSize(binding, bottomH, divider, 0.5f, 0.65f) }
    }

    override fun onDataLoaded(cookInfo: CookInfo, episode: Episode, ticket: Ticket) {
        // Many components below read exerciseHolder, so it is filled before any of them is built.
        exerciseHolder.value = cookInfo.cookExercise
        // Media settings for the episode type are handed to the engine as JSON.
        val engine = LiveEngineManager.getInstance().createLiveEngine(
            this,
            FbAppConfig.getInstance().appCode,
            AppUtils.getAppVersionName(),
            0,
            GsonUtils.toJson(MediaConfigCenter.getConfig(episode.type))
        )
        liveEngine = engine
        val binding = binding

        binding.titleBarBack.setOnClickListener { onBackPressed() }

        val tip = AutoHideTip(this, binding.tipContainer)
        //These need declare so they can access in other component callback
        var classStateComponent: ClassStateComponent? = null
        var teacherVideoComponent: TeacherVideoComponent? = null
        var askTeacherComponent: AskTeacherComponent? = null
        var clockComponent: StepClockComponent? = null
        var voiceCommandComponent: VoiceCommandComponent? = null
        var stepListComponent: StepListComponent? = null
        var useGuideComponent: UseGuideComponent? = null

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Reads the liveEngine field at destroy time and releases that engine.
                LiveEngineManager.getInstance().releaseLiveEngine(liveEngine)
            }
        })

        // Checks run in order, and the first failing one decides. With hint true, the first three
        // reasons show a tip, while an open guide blocks silently. A component that is still null
        // counts as not blocking. The exception is class state: a null state is not UserCook, so
        // it blocks.
        val checkCanPlayStep = fun(hint: Boolean): Boolean =
            when {
                classStateComponent?.stateLiveData?.value != ClassState.UserCook -> {
                    if (hint) {
                        tip.showNormalTip(R.drawable.cook_live_tip_attention, "暂未进入实操阶段")
                    }
                    false
                }
                askTeacherComponent?.state == AskTeacherComponent.State.AskByMe -> {
                    if (hint) {
                        tip.showNormalTip(R.drawable.cook_live_tip_attention, "语音通话中不支持视频播放")
                    }
                    false
                }
                teacherVideoComponent?.isTeacherVideoShown() == true -> {
                    if (hint) {
                        tip.showNormalTip(R.drawable.cook_live_tip_attention, "老师讲话中不支持视频播放")
                    }
                    false
                }
                useGuideComponent?.isGuideShowing() == true -> false
                else -> true
            }

        // Voice recognition starts on UserCook only if its component exists by then; ClassEnd
        // opens the completion dialog.
        classStateComponent = ClassStateComponent(this, liveEngine, exerciseHolder) {
            when (it) {
                ClassState.UserCook -> {
                    voiceCommandComponent?.startRecognizing()
                }
                ClassState.ClassEnd -> {
                    showCourseCompleteDialog()
                }
                else -> {}
            }
        }
        // episode.teacher must be non-null here, or the !! throws.
        LiveCoverController(
            this,
            classStateComponent.stateLiveData,
            coverInfo,
            episode.teacher!!,
            binding.classCoverContainer.root,
            binding.classNotStartTip
        )
        StudentVideoComponent(
            this,
            liveEngine,
            binding.mineVideoContainer,
            binding.switchCamera,
            {},
            {}
        )
        // The last two lambdas move to the next step and submit the exercise. stepListComponent is
        // read when the lambda is called, because it is assigned just below.
        val stepDetailComponent = StepDetailComponent(
            this,
            ExerciseType.LIVE,
            exerciseHolder,
            classStateComponent.stateLiveData,
            binding.stepDetailVideoContainer,
            binding.stepDetailTip,
            checkCanPlayStep,
            { stepListComponent?.selectNextStep() },
            { submitExercise() })
        stepListComponent = StepListComponent(
            this,
            binding.stepListContainer,
            tip,
            ExerciseType.LIVE,
            cookInfo.cookSheet,
            classStateComponent.stateLiveData,
            exerciseHolder
        ) { index ->
            val step = cookInfo.cookSheet.stepList[index]
            // On a step selection the detail view binds cookSheet.stepList[index] and plays only
            // if checkCanPlayStep passes, with no tip. The progress refresh is skipped until
            // watchProgressPresenter is assigned near the end.
            val component = stepDetailComponent
            component.bindStep(step)
            if (checkCanPlayStep(false)) {
                component.startPlayback()
            }
            watchProgressPresenter?.refresh()
        }

        clockComponent = StepClockComponent(
            this,
            liveEngine,
            cookInfo.cookSheet,
            exerciseHolder,
            binding.clockContainer,
            binding.clockEndAnimContainer,
            tip
        )
        StepTreeComponent(
            this,
            cookInfo.cookSheet,
            classStateComponent.stateLiveData,
            exerciseHolder,
            binding.stepTreeContainer,
            binding.stepTreeSwitch,
            binding.stepTreeMask
        )
        useGuideComponent = UseGuideComponent(
            this,
            exerciseHolder,
            cookInfo.cookSheet.stepList,
            binding.clockRecycler,
            stepDetailComponent.waitTeacherView,
            binding.askTeacherContainer
        ) {
            // When the guide calls back, the current step plays if nothing blocks it, with no tip.
            if (checkCanPlayStep(false)) {
                stepDetailComponent.startPlayback()
            }
        }
        TeacherStateComponent(this, liveEngine, episode, binding.teacherStatusContainer)
        teacherVideoComponent = TeacherVideoComponent(
            this,
            liveEngine,
            episode,
            binding.teacherVideoContainer
        ) {
            // True means the teacher video is showing, and the step player is reset. This matches
            // checkCanPlayStep, which refuses playback in that state.
            if (it) {
                stepDetailComponent.resetPlayer()
            }
        }
        // The listener gets a lambda instead of the value because voiceCommandComponent is still
        // null here and is assigned next.
        askTeacherComponent = AskTeacherComponent(
            this, liveEngine, episode,
            userLessonId,
            binding.askTeacherContainer,
            binding.askTeacherWaitTip,
            AskTeacherListener(stepDetailComponent) { voiceCommandComponent }
        )
        // Unrecognized commands map to null and are ignored. The !! calls need those components to
        // be assigned before a command arrives. Replay and play show a tip when blocked, while
        // pause always resets the player.
        voiceCommandComponent = VoiceCommandComponent(this, liveEngine) { command ->
            when (VoiceCommand.of(command)) {
                VoiceCommand.NEXT_STEP -> stepListComponent!!.selectNextStep()
                VoiceCommand.PREVIOUS_STEP -> stepListComponent!!.selectPreviousStep()
                VoiceCommand.HANG_UP -> askTeacherComponent!!.cancelAsk()
                VoiceCommand.ASK_TEACHER -> askTeacherComponent!!.requestTeacher()
                VoiceCommand.START_CLOCK -> clockComponent!!.reloadExercise()
                VoiceCommand.PAUSE_CLOCK -> clockComponent!!.cancelCountDown()
                VoiceCommand.REPLAY -> {
                    if (checkCanPlayStep(true)) {
                        stepDetailComponent.replay()
                    }
                }
                VoiceCommand.PLAY -> {
                    if (checkCanPlayStep(true)) {
                        stepDetailComponent.startPlayback()
                    }
                }
                VoiceCommand.PAUSE -> stepDetailComponent.resetPlayer()
                null -> {}
            }
        }
        ExerciseIncentiveController(this, exerciseHolder, tip)
        snapshotComponent = SnapshotComponent(
            this, liveEngine, userLessonId,
            binding.mineVideoContainer, cookInfo.cookSheet, exerciseHolder
        )
        watchProgressPresenter = LiveWatchProgressPresenter(this, kePrefix, episode, liveEngine)
        // A negative result is shown in the error dialog with its value; any other result
        // dismisses the loading view.
        val i = liveEngine.enterRoom(GsonUtils.toJson(ticket))
        if (i < 0) {
            stateView.showErrorDialog("进入教室失败" + i + "，请稍后重试")
        } else {
            stateView.dismissLoading()
        }
    }
}
