/*
 * Builds the phone screen for a live cooking lesson once its data arrives, then joins the live
 * room. onDataLoaded creates a LiveEngine and builds the class state, video, step, guide, clock,
 * ask-teacher, voice and snapshot components around it. These components talk only through
 * callbacks wired here, and they share exerciseHolder, the class state LiveData and one
 * AutoHideTip. Components built later are kept in nullable locals that earlier callbacks read when
 * they run. enterRoom comes last, and on its success the loading view is dismissed.
 */
package com.vallenix.android.cook.lesson.live.practicephone

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import com.blankj.utilcode.util.AppUtils
import com.vallenix.android.business.ke.common.video.engine.MediaConfigCenter
import com.vallenix.android.business.ke.common.video.watchprogress.LiveWatchProgressPresenter
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.common.FbAppConfig
import com.vallenix.android.cook.lesson.live.CookInfo
import com.vallenix.android.cook.lesson.live.ExerciseType
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.databinding.CookLiveActivityPhoneBinding
import com.vallenix.android.cook.lesson.live.practice.AutoHideTip
import com.vallenix.android.cook.lesson.live.practice.ClassState
import com.vallenix.android.cook.lesson.live.practice.ClassStateComponent
import com.vallenix.android.cook.lesson.live.practice.LiveBaseActivity
import com.vallenix.android.cook.lesson.live.practice.SnapshotComponent
import com.vallenix.android.cook.lesson.live.practice.StepClockPhoneComponent
import com.vallenix.android.cook.lesson.live.practice.StepDetailPhoneComponent
import com.vallenix.android.cook.lesson.live.practice.StepTreePhoneComponent
import com.vallenix.android.cook.lesson.live.practice.StudentVideoComponent
import com.vallenix.android.cook.lesson.live.practice.TeacherVideoComponent
import com.vallenix.android.cook.lesson.live.practice.UseGuidePhoneComponent
import com.vallenix.android.cook.lesson.live.practice.VoiceCommand
import com.vallenix.android.cook.lesson.live.practice.VoiceCommandComponent
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.truman.common.data.Ticket
import com.vallenix.android.truman.engine.LiveEngine
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.math.max
import kotlin.math.min
import unnamed.LiveCoverController
import unnamed.ExerciseIncentiveController
import unnamed.LiveEngineManager
import unnamed.GsonUtils

/**
 * The route pattern carries kePrefix and episodeId path segments, and kePrefix is later passed to
 * the watch progress presenter.
 */
@Route(value = ["/cook/livelesson/phone/{kePrefix}/{episodeId}"])
class LiveActivity : LiveBaseActivity() {

    /**
     * Every view used in onDataLoaded comes from this binding, so it must be set before that
     * method runs or the lateinit access throws.
     */
    @ViewBinding
    lateinit var binding: CookLiveActivityPhoneBinding

    /**
     * Nothing needs preparing before data loads; all setup happens in onDataLoaded.
     */
    override fun setupViews() = Unit

    /**
     * Runs the normal back handling first and then reports the click to Sensors analytics.
     */
    @SensorsDataInstrumented
    private fun onBackClicked(v: View) {
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * A null state counts as started, so the toggle group is hidden only for NotStart.
     */
    private fun onClassStateChanged(state: ClassState?) {
        binding.toggleBtnGroup.visibility = if (state == ClassState.NotStart) View.GONE else View.VISIBLE
    }

    private fun onClassEnded() {
        showCourseCompleteDialog()
    }

    /**
     * Called by the player's controller listener. The back button follows the controller only
     * after the class has started, while the step title and clock cover always follow it. The !!
     * holds because classStateComponent is assigned before the step detail component exists.
     */
    private fun setOverlayVisibility(component: ClassStateComponent?, visibility: Int) {
        if (component!!.stateLiveData.value != ClassState.NotStart) {
            binding.titleBarBack.visibility = visibility
        }
        binding.stepTitle.visibility = visibility
        binding.clockContentCover.visibility = visibility
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDataLoaded(cookInfo: CookInfo, episode: Episode, ticket: Ticket) {
        // Seeded first because nearly every component below reads or observes exerciseHolder.
        exerciseHolder.value = cookInfo.cookExercise

        // Passes the app code, version name, 0 and the episode type's media config serialized to
        // JSON. The engine is also stored on the inherited field that the destroy observer
        // releases.
        val engine: LiveEngine = LiveEngineManager.getInstance().createLiveEngine(
                this,
                FbAppConfig.getInstance().appCode,
                AppUtils.getAppVersionName(),
                0,
                GsonUtils.toJson(MediaConfigCenter.getConfig(episode.type))
        )
        this.liveEngine = engine
        binding.titleBarBack.setOnClickListener { onBackClicked(it) }

        // One tip view is shared by the play check, step detail, clock and incentive controller,
        // so a later tip replaces an earlier one.
        val tip = AutoHideTip(this, binding.tipContainer)

        // Created further below; callbacks registered earlier read them at call time.
        var classStateComponent: ClassStateComponent? = null
        var teacherVideoComponent: TeacherVideoComponent? = null
        var askTeacherComponent: AskTeacherComponent? = null
        var clockComponent: StepClockPhoneComponent? = null
        var voiceCommandComponent: VoiceCommandComponent? = null
        var useGuideComponent: UseGuidePhoneComponent? = null

        // The Boolean argument only decides whether a blocked result also shows a tip. The checks
        // run in order and the first match wins. For example, with state UserCook, an AskByMe ask
        // and true, it shows the voice-call tip and returns false. A ready guide blocks with no
        // tip. A null class state component counts as not UserCook, so play is refused.
        val checkCanPlayStep: (Boolean) -> Boolean = next@{
            var success = true
            if (classStateComponent?.stateLiveData?.value != ClassState.UserCook) {
                if (it) {
                    tip.showNormalTip(R.drawable.cook_live_tip_attention, "暂未进入实操阶段")
                }
                success = false
            } else if (askTeacherComponent?.getState() == AskTeacherComponent.State.AskByMe) {
                if (it) {
                    tip.showNormalTip(R.drawable.cook_live_tip_attention, "语音通话中不支持视频播放")
                }
                success = false
            }  else if (teacherVideoComponent?.isTeacherVideoShown() == true) {
                if (it) {
                    tip.showNormalTip(R.drawable.cook_live_tip_attention, "老师讲话中不支持视频播放")
                }
                success = false
            } else if (useGuideComponent?.isGuideReady() == true) {
                success = false
            }
            return@next success
        }

        // Frees the engine through the manager that created it when the activity is destroyed,
        // whether or not enterRoom succeeded.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                LiveEngineManager.getInstance().releaseLiveEngine(this@LiveActivity.liveEngine)
            }
        })

        // UserCook starts voice recognition and ClassEnd opens the completion dialog. If this
        // callback fires before the voice component is built, the safe call skips the start.
        val stateComponent = ClassStateComponent(this, liveEngine, exerciseHolder) {
            when (it) {
                ClassState.UserCook -> {
                    voiceCommandComponent?.startRecognizing()
                }
                ClassState.ClassEnd -> {
                    onClassEnded()
                }
                else -> Unit
            }
        }
        classStateComponent = stateComponent
        // Drives the cover and the not-started tip from the class state and the episode's teacher,
        // which must be non-null or !! throws.
        LiveCoverController(
            this, stateComponent.stateLiveData,
            coverInfo, episode.teacher!!,
            binding.coverBinding.root, binding.notStartTip
        )

        stateComponent.stateLiveData.observe(this) { onClassStateChanged(it) }

        // Binds the local camera preview and its switch button. Both extra callbacks are left
        // empty.
        StudentVideoComponent(
            this, liveEngine, binding.myVideo, binding.switchCamera, {}, {}
        )

        // Dragging moves the drag view horizontally by changing its bias inside the video container.
        binding.dragView.setOnTouchListener(object : View.OnTouchListener {
            var startX = 0f
            var downX = 0f

            private fun toAbsoluteX(x: Float): Float {
                return binding.dragView.left + x
            }

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        startX = toAbsoluteX(event.x)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val moved = toAbsoluteX(event.x)
                        // total is how far the drag view can travel inside the container. Bias is
                        // (finger's absolute x minus the down offset) / total, clamped to 0..1.
                        // For example, with container 400, drag view 100, left 50, downX 20 and
                        // event.x 80, the result is (130 - 20) / 300 ≈ 0.37. A total of zero or
                        // less, as before measurement, gives 0 and avoids dividing by zero.
                        val total: Int = binding.myVideoContainer.measuredWidth -
                                binding.dragView.measuredWidth
                        val bias: Float
                        bias = if (total <= 0.1) 0f else min(
                            1f,
                            max(0f, moved - downX) / total
                        )
                        // Cloning the container's current constraints means only this view's
                        // horizontal bias changes.
                        val set = ConstraintSet()
                        set.clone(binding.myVideoContainer)
                        set.setHorizontalBias(R.id.drag_view, bias)
                        set.applyTo(binding.myVideoContainer)
                    }
                }
                // Consuming every event, including ACTION_DOWN, keeps the MOVE events coming to
                // this listener.
                return true
            }
        })

        val cookSheet = cookInfo.cookSheet
        // Playback goes through checkCanPlayStep, and finishing submits the exercise. A step
        // change sets the step title and refreshes the watch progress, and controller visibility
        // drives the overlays.
        val stepDetailComponent = StepDetailPhoneComponent(
            this,
            ExerciseType.LIVE,
            cookSheet,
            exerciseHolder,
            stateComponent.stateLiveData,
            binding.stepDetailBinding.root,
            tip,
            checkCanPlayStep,
            { submitExercise() },
            {
                // it is an index into the sheet's stepList, so it must be in range.
                binding.stepTitle.text = cookInfo.cookSheet.stepList[it].stepName
                watchProgressPresenter?.refresh()
            },
            PlayerView.ControllerVisibilityListener {
                setOverlayVisibility(classStateComponent, it)
            }
        )
        // Declared first so the guide's callback below can reach the tree. The !! there holds
        // because the tree is assigned before that callback can run.
        var stepTreeComponent: StepTreePhoneComponent? = null
        stepTreeComponent = StepTreePhoneComponent(
            this,
            ExerciseType.LIVE,
            cookSheet,
            stateComponent.stateLiveData,
            exerciseHolder,
            binding.root,
            binding.stepTreeBinding.root,
            binding.stepTreeSwitch,
            binding.toggleBtnGroup,
            binding.toggleBtn,
            binding.toggleArrow,
            {
                // The tree forwards its description visibility and step jumps into the step detail
                // component.
                stepDetailComponent.setDescVisible(it)
            },
            {
                stepDetailComponent.jumpToStep(it)
            }
        )
        // When the guide needs it, the step tree collapses. Playing from the guide uses the silent
        // check, so a blocked play shows no tip.
        useGuideComponent = UseGuidePhoneComponent(
            this,
            exerciseHolder,
            stateComponent.stateLiveData,
            cookInfo.cookSheet.stepList,
            binding.clockRecycler,
            binding.fakeTeacherConfirmView,
            binding.teacherStatusContainer,
            {
                stepTreeComponent!!.collapse()
            },
            {
                if (checkCanPlayStep(false)) stepDetailComponent.play()
            }
        )
        val stepClockComponent = StepClockPhoneComponent(
            this, this.liveEngine,
            cookInfo.cookSheet,
            exerciseHolder,
            binding.clockRecycler,
            binding.clockEndAnimContainer,
            tip
        )
        clockComponent = stepClockComponent
        // When the teacher's video appears, the step video pauses. This matches checkCanPlayStep,
        // which refuses play while that video is shown.
        teacherVideoComponent = TeacherVideoComponent(
            this,
            this.liveEngine,
            episode,
            binding.teacherVideo
        ) {
            if (it) stepDetailComponent.pause()
        }
        askTeacherComponent = AskTeacherComponent(this,
            this.liveEngine,
            episode,
            userLessonId,
            binding.teacherStatusContainer,
            object : AskTeacherComponent.AskTeacherListener {
                override fun onWaitingTeacher() {}

                // While the user is asking, the step video stops and voice commands stop, so
                // speech to the teacher is not taken as a command.
                override fun onAskStarted() {
                    stepDetailComponent.pause()
                    voiceCommandComponent?.stopRecognizing()
                }

                override fun onAskEnded(preState: AskTeacherComponent.State) {
                    // Listening is stopped in onAskStarted and resumes only when leaving the
                    // AskByMe state.
                    if (AskTeacherComponent.State.AskByMe == preState) {
                        voiceCommandComponent?.startRecognizing()
                    }
                }
            }
        )
        // VoiceCommand.of yields null for text that matches no command, and the null branch
        // ignores it. Only REPLAY and PLAY pass the play check, and they show a tip when refused.
        voiceCommandComponent = VoiceCommandComponent(
            this, this.liveEngine
        ) {
            // askTeacherComponent and clockComponent are assigned before this component is built,
            // so they are set when a command arrives.
            when (VoiceCommand.of(it)) {
                VoiceCommand.NEXT_STEP -> stepDetailComponent.showNextStep()
                VoiceCommand.PREVIOUS_STEP -> stepDetailComponent.showPrevStep()
                VoiceCommand.HANG_UP -> askTeacherComponent!!.cancelMyAsk()
                VoiceCommand.ASK_TEACHER -> askTeacherComponent!!.askTeacher()
                VoiceCommand.START_CLOCK -> clockComponent!!.reloadExercise()
                VoiceCommand.PAUSE_CLOCK -> clockComponent!!.cancelCountDown()
                VoiceCommand.REPLAY -> if (checkCanPlayStep(true)) stepDetailComponent.replay()
                VoiceCommand.PLAY -> if (checkCanPlayStep(true)) stepDetailComponent.play()
                VoiceCommand.PAUSE -> stepDetailComponent.pause()
                null -> Unit
            }
        }
        // Built for its side effects, so no reference is kept.
        ExerciseIncentiveController(this, exerciseHolder, tip)

        // Stored on inherited fields so the base activity can reach the snapshot and progress
        // components.
        snapshotComponent = SnapshotComponent(
            this, this.liveEngine, userLessonId,
            binding.myVideo,
            cookInfo.cookSheet,
            exerciseHolder
        )
        watchProgressPresenter = LiveWatchProgressPresenter(
            this,
            kePrefix,
            episode,
            this.liveEngine
        )

        // Joining runs after every component and listener is wired, so none misses engine events.
        // A negative code is shown in an error dialog and the method returns before
        // dismissLoading.
        val error = this.liveEngine.enterRoom(GsonUtils.toJson(ticket))
        if (error < 0) {
            stateView.showErrorDialog("进入教室失败$error，请稍后重试")
            return
        }
        stateView.dismissLoading()
    }
}
