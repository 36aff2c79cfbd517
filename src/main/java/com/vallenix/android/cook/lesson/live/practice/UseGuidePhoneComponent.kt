/*
 * Chooses which first-use guides to show on the phone cooking screen and shows them in an
 * AnalysisHintContext overlay. Each constructor sets the mode and returns early when every guide
 * flag in the "cook_live" preferences is already false. Otherwise it registers LiveData observers.
 * Each exercise update, and in live mode each switch to UserCook, posts a task that builds the
 * guide list and shows it. Building a guide item sets its flag to false, so each guide is built
 * once. The end callbacks read the same flags to decide when to remove guideObserver and
 * classStateObserver.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.CookStep
import com.vallenix.android.cook.lesson.live.ExerciseType
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.ui.guide.GuideUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import unnamed.AnalysisHintContext
import unnamed.DimensionUtils
import unnamed.GuideItem

import kotlin.math.max

/**
 * 手机端使用引导组件
 * 封装翻页滑动引导、确认步骤引导、计时器引导的显示逻辑
 */
class UseGuidePhoneComponent {
    /**
     * Selects the guide set used by the readiness checks: LIVE includes the teacher-confirm guide,
     * and every other type checks only the timer and page-slide guides.
     */
    private val exerciseType: ExerciseType
    private val exerciseLiveData: MutableLiveData<CookExercise?>
    /**
     * Step list for the teacher-confirm check; the replay constructor never sets it, so
     * isPassStepConfirmNeeded returns false in replay mode.
     */
    private var cookInfo: List<CookStep>? = null

    /**
     * Both fields are assigned before shouldShowAnyGuide runs because the checks read them; if
     * every flag is off, no observers are registered and the lateinit observer fields stay unset.
     */
    constructor(
        activity: FbActivity,
        exerciseLiveData: MutableLiveData<CookExercise?>,
        classStateLiveData: MutableLiveData<ClassState>,
        cookInfo: List<CookStep>,
        timerContainer: ViewGroup,
        teacherConfirmView: View,
        askForHelpView: View,
        closeStepTree: () -> Unit,
        onGuideEnd: () -> Unit
    ) {
        exerciseType = ExerciseType.LIVE
        this.exerciseLiveData = exerciseLiveData
        this.cookInfo = cookInfo
        if (!shouldShowAnyGuide()) {
            return
        }

        // Items are built at show time from the current flags, in the order page-slide, teacher
        // confirm (two items), timer, and the show is posted with a 500 ms delay.
        observeGuide(
            activity = activity,
            exerciseLiveData = exerciseLiveData,
            classStateLiveData = classStateLiveData,
            anchorView = teacherConfirmView,
            buildGuideItem = { exercise ->
                mutableListOf<GuideItem>().apply {
                    if (isPagerSlideGuideEnabled()) {
                        buildPagerSlideGuide(activity, this)
                    }
                    if (isPassStepConfirmNeeded()) {
                        // Called only when the confirm guides will be added, and before their
                        // anchor rectangles are read.
                        closeStepTree()
                        buildTeacherConfirmGuides(activity, teacherConfirmView, askForHelpView, this)
                    }
                    // The timer guide anchors on the container's first child, so an empty
                    // container adds no timer guide even when clocks exist.
                    timerContainer.getChildAt(0)?.let {
                        if (isTimerGuideNeeded()) {
                            buildTimerGuide(activity, it, this)
                        }
                    }
                }
            },
            callback = GuideEndCallback(
                onGuideEnd = onGuideEnd,
                component = this,
                exerciseLiveData = exerciseLiveData,
                classStateLiveData = classStateLiveData
            ),
            delay = 500
        )
    }

    /**
     * 重播模式构造函数
     */
    constructor(
        activity: FbActivity,
        exerciseLiveData: MutableLiveData<CookExercise?>,
        timerContainer: ViewGroup,
        onGuideEnd: () -> Unit
    ) {
        // Replay mode gives no class state and no cookInfo, so only page-slide and timer guides
        // can appear; the show is posted on timerContainer with no delay.
        exerciseType = ExerciseType.REPLAY
        this.exerciseLiveData = exerciseLiveData
        if (!shouldShowAnyGuide()) {
            return
        }

        observeGuide(
            activity = activity,
            exerciseLiveData = exerciseLiveData,
            classStateLiveData = null,
            anchorView = timerContainer,
            buildGuideItem = { exercise ->
                mutableListOf<GuideItem>().apply {
                    if (isPagerSlideGuideEnabled()) {
                        buildPagerSlideGuide(activity, this)
                    }
                    timerContainer.getChildAt(0)?.let {
                        if (isTimerGuideNeeded()) {
                            buildTimerGuide(activity, it, this)
                        }
                    }
                }
            },
            callback = ReplayGuideEndCallback(
                onGuideEnd = onGuideEnd,
                component = this,
                exerciseLiveData = exerciseLiveData
            )
        )
    }

    /**
     * Assigned only inside observeGuide; the end callbacks pass these to removeObserver, so
     * observeGuide must have run before any dismissal.
     */
    internal lateinit var guideObserver: Observer<CookExercise?>
    internal lateinit var classStateObserver: Observer<ClassState>

    /**
     * Creates both observers with the activity as lifecycle owner. The class-state observer is
     * registered first, and only when a class-state LiveData is given.
     */
    private fun observeGuide(
        activity: FbActivity,
        exerciseLiveData: MutableLiveData<CookExercise?>,
        classStateLiveData: MutableLiveData<ClassState>?,
        anchorView: View,
        buildGuideItem: (CookExercise) -> List<GuideItem>,
        callback: AnalysisHintContext.Callback,
        delay: Long = 0
    ) {
        guideObserver = Observer {
            onGuideChanged(
                lce = classStateLiveData,
                delay = delay,
                anchorView = anchorView,
                activity = activity,
                buildGuideItem = buildGuideItem,
                callback = callback,
                exercise = it
            )
        }
        classStateObserver = Observer { state ->
            onClassStateChanged(exerciseLiveData, state)
        }

        classStateLiveData?.observe(activity, classStateObserver)
        // If the LiveData already holds a value, the observer receives it once the activity is
        // started, so a guide can be scheduled without a new update.
        exerciseLiveData.observe(activity, guideObserver)
    }

    /**
     * With a class-state LiveData, a show is scheduled only while its value is UserCook; without
     * one (replay), isGuideReady alone decides. The build runs later on the anchor's queue, so the
     * flags are read again at that point.
     */
    private fun onGuideChanged(
        lce: MutableLiveData<ClassState>?,
        delay: Long,
        anchorView: View,
        activity: FbActivity,
        buildGuideItem: (CookExercise) -> List<GuideItem>,
        callback: AnalysisHintContext.Callback,
        exercise: CookExercise?
    ) {
        // 有课堂状态时，仅在学员操作阶段展示引导
        if ((lce == null || lce.value == ClassState.UserCook) && isGuideReady()) {
            val runnable = Runnable { showGuideDialog(activity, buildGuideItem, exercise, callback) }
            // Example: the live constructor passes 500, so postDelayed waits 500 ms; replay keeps
            // the default 0 and uses post.
            if (delay > 0) anchorView.postDelayed(runnable, delay) else anchorView.post(runnable)
        }
    }

    /**
     * Replays the latest exercise through guideObserver when the class enters UserCook, so a guide
     * that the state check held back can appear without waiting for a new exercise.
     */
    private fun onClassStateChanged(exerciseLiveData: MutableLiveData<CookExercise?>, state: ClassState) {
        if (state == ClassState.UserCook) {
            // By the time this observer runs, the LiveData value is already UserCook, so the state
            // check in onGuideChanged passes.
            guideObserver.onChanged(exerciseLiveData.value)
        }
    }

    private fun buildPagerSlideGuide(activity: FbActivity, list: MutableList<GuideItem>) {
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        // The inner rectangle is empty with a value of 0, so no view of the screen is singled out.
        val path = GuideUtils.createHighlightPath(
            RectF(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat()), RectF(), 0
        )
        val guideParam = GuideItem()
        guideParam.setPath(path)
        val imageView = ImageView(activity)
        imageView.setImageResource(R.drawable.cook_live_slide_guide_phone)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        imageView.layoutParams = params
        // Measured with AT_MOST screen bounds so the image has a measured size before it is added
        // to the item.
        imageView.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST)
        )
        guideParam.addView(imageView)
        list.add(guideParam)
        // The flag is cleared as soon as the item is built, so isPagerSlideGuideEnabled returns
        // false even before the dialog is dismissed.
        SPUtils.getInstance("cook_live").put(KEY_PAGER_SLIDE_GUIDE, false)
    }

    /**
     * Builds two items, confirm then ask-for-help, each highlighting its view's on-screen
     * rectangle inside a full-screen rectangle, with 10 dp or 12 dp passed as the last argument.
     */
    private fun buildTeacherConfirmGuides(
        activity: FbActivity,
        teacherConfirmView: View,
        askForHelpView: View,
        list: MutableList<GuideItem>
    ) {
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        val confirmRect = GuideUtils.getViewRect(teacherConfirmView, 0)
        val confirmPath = GuideUtils.createHighlightPath(
            RectF(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat()),
            confirmRect,
            DimensionUtils.dpToPxInt(10)
        )
        val confirmGuide = GuideItem()
        confirmGuide.setPath(confirmPath)
        val confirmImage = ImageView(activity)
        confirmImage.setImageResource(R.drawable.cook_live_teacher_confirm_guide_phone)
        val confirmParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        confirmParams.gravity = Gravity.BOTTOM or Gravity.END
        confirmImage.layoutParams = confirmParams
        confirmImage.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST)
        )
        // These margins pin the image's bottom-end corner to the confirm view's top-right.
        // Example: screen width 1080 and rect right 1000 give marginEnd 80; height 2000 and rect
        // top 1700 give bottomMargin 300.
        confirmParams.marginEnd = screenWidth - confirmRect.right.toInt()
        confirmParams.bottomMargin = screenHeight - confirmRect.top.toInt()
        confirmGuide.addView(confirmImage)

        val askRect = GuideUtils.getViewRect(askForHelpView, 0)
        val askPath = GuideUtils.createHighlightPath(
            RectF(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat()),
            askRect,
            DimensionUtils.dpToPxInt(12)
        )
        val askGuide = GuideItem()
        askGuide.setPath(askPath)
        val askImage = ImageView(activity)
        askImage.setImageResource(R.drawable.cook_live_ask_for_help_guide_phone)
        val askParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        askParams.gravity = Gravity.TOP or Gravity.RIGHT
        // The image starts 7 dp above the ask view's bottom edge; with rect bottom 300 and 7 dp as
        // 21 px, topMargin is 279.
        askParams.topMargin = askRect.bottom.toInt() - DimensionUtils.dpToPxInt(7)
        askParams.rightMargin = screenWidth - askRect.right.toInt()
        askImage.layoutParams = askParams
        askImage.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST)
        )
        askGuide.addView(askImage)
        // Both items are added only after both are built, confirm first, so they keep that order
        // in the list.
        list.add(confirmGuide)
        list.add(askGuide)
        SPUtils.getInstance("cook_live").put(KEY_TEACHER_CONFIRM_GUIDE, false)
    }

    private fun buildTimerGuide(activity: FbActivity, timerView: View, list: MutableList<GuideItem>) {
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        val timerRect = GuideUtils.getViewRect(timerView, 0)
        val path = GuideUtils.createHighlightPath(
            RectF(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat()),
            timerRect,
            DimensionUtils.dpToPxInt(12)
        )
        val guideParam = GuideItem()
        guideParam.setPath(path)
        val imageView = ImageView(activity)
        imageView.setImageResource(R.drawable.cook_live_timer_guide_phone)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.TOP or Gravity.START
        imageView.layoutParams = params
        imageView.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST)
        )
        // The image starts 6 dp below the timer. leftMargin puts the image's centre 52 dp left of
        // the timer's right edge, clamped at 0: right 600, 52 dp as 156 px and width 400 give 600
        // - 156 - 200 = 244.
        params.topMargin = timerRect.bottom.toInt() + DimensionUtils.dpToPxInt(6)
        params.leftMargin = max(
            timerRect.right.toInt() - DimensionUtils.dpToPxInt(52) - (imageView.measuredWidth shr 1), 0
        )
        guideParam.addView(imageView)
        list.add(guideParam)
        SPUtils.getInstance("cook_live").put(KEY_TIMER_GUIDE, false)
    }

    /**
     * Unlike shouldShowAnyGuide, this also checks the current exercise: the timer guide needs a
     * non-empty clockList and the confirm guide needs a current step with passType 1.
     */
    fun isGuideReady(): Boolean {
        return when (exerciseType) {
            ExerciseType.LIVE -> isTimerGuideNeeded() || isPassStepConfirmNeeded() || isPagerSlideGuideEnabled()
            else -> isTimerGuideNeeded() || isPagerSlideGuideEnabled()
        }
    }

    private fun isPassStepConfirmNeeded(): Boolean {
        // A null exercise or null cookInfo gives false, and so does a currStepIndex outside the
        // list, so the list is never indexed out of range.
        val exercise = exerciseLiveData.value ?: return false
        val cookInfo = cookInfo ?: return false
        val idx = exercise.currStepIndex
        if (idx in cookInfo.indices && cookInfo[idx].passType == 1 &&
            isTeacherConfirmGuideEnabled()) {
            return true
        }
        return false
    }

    /**
     * Needs the flag plus at least one clock; a null exercise or a null clockList counts as none.
     */
    private fun isTimerGuideNeeded(): Boolean {
        if (!isTimerGuideEnabled()) {
            return false
        }
        val clockList = exerciseLiveData.value?.clockList ?: return false
        return clockList.isNotEmpty()
    }

    /**
     * Reads only the flags, not the exercise, so it stays true while any flag in the mode's set is
     * on, even if the current step cannot show that guide.
     */
    internal fun shouldShowAnyGuide(): Boolean {
        if (exerciseType == ExerciseType.LIVE) {
            return isTimerGuideEnabled() || isTeacherConfirmGuideEnabled() || isPagerSlideGuideEnabled()
        } else {
            return isTimerGuideEnabled() || isPagerSlideGuideEnabled()
        }
    }

    /** 翻页滑动引导是否已开启 */
    private fun isPagerSlideGuideEnabled(): Boolean = SPUtils.getInstance("cook_live").getBoolean(KEY_PAGER_SLIDE_GUIDE, true)

    private fun isTeacherConfirmGuideEnabled(): Boolean = SPUtils.getInstance("cook_live").getBoolean(KEY_TEACHER_CONFIRM_GUIDE, true)

    /**
     * Internal so ReplayGuideEndCallback can read it; the default true makes a missing key count
     * as not yet shown.
     */
    internal fun isTimerGuideEnabled(): Boolean = SPUtils.getInstance("cook_live").getBoolean(KEY_TIMER_GUIDE, true)

    companion object {
        private const val KEY_TIMER_GUIDE = "cook_live_show_timer_guide"
        private const val KEY_TEACHER_CONFIRM_GUIDE = "cook_live_show_teacher_confirm_guide"
        private const val KEY_PAGER_SLIDE_GUIDE = "cook_live_show_pager_slide_guide"

        // Does nothing when the activity is destroyed, the exercise is null, or the builder
        // returns no items; the flags are cleared inside the builder, before the dialog opens.
        private fun showGuideDialog(
            activity: FbActivity,
            buildGuideItem: (CookExercise) -> List<GuideItem>,
            exercise: CookExercise?,
            callback: AnalysisHintContext.Callback
        ) {
            if (activity.isActivityDestroyed()) return
            val guideList = buildGuideItem(exercise ?: return)
            if (guideList.isEmpty()) return
            // Each show creates a new AnalysisHintContext and attaches the end callback before
            // show, so dismissing it reaches onDismiss.
            AnalysisHintContext(activity).apply {
                setCallback(callback)
                show(guideList)
            }
        }
    }
}
