/*
 * Shows one-time guide overlays on a cooking lesson screen: a timer guide on the first timer item
 * and, on steps whose passType is 1, guides on the teacher-confirm and ask-for-help views. Either
 * constructor registers guideObserver on the exercise LiveData; each non-null update checks the
 * current step, posts the build on a view (500 ms later in the full setup) and shows the items in
 * a new AnalysisHintContext. Per-guide flags in the "cook_live" SPUtils store default to true and
 * are cleared when a guide item is built, so a built guide is not offered again; the finish
 * callbacks then remove the observer.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.CookStep
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.ui.guide.GuideUtils
import java.util.concurrent.CopyOnWriteArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import unnamed.AnalysisHintContext
import unnamed.DimensionUtils
import unnamed.GuideItem

/**
 * 使用引导组件
 */
class UseGuideComponent {

    /**
     * Assigned in startGuide and internal so the finish callbacks can remove this exact instance;
     * it stays unassigned when a constructor returns early, so it must not be read in that case.
     */
    internal lateinit var guideObserver: Observer<CookExercise?>
    private val exerciseLiveData: MutableLiveData<CookExercise?>

    /** The guide last shown, while it is on the screen. */
    private var shownGuide: AnalysisHintContext? = null
    /**
     * Set only by the full constructor; in the timer-only setup it stays null, so
     * hasTeacherConfirmGuideInCurrentStep returns false there.
     */
    private var cookInfo: List<CookStep>? = null

    /**
     * Full setup: watches for steps needing either guide, posts the build on teacherConfirmView
     * and waits 500 ms before building.
     */
    constructor(
        activity: FbActivity,
        exerciseLiveData: MutableLiveData<CookExercise?>,
        cookInfo: List<CookStep>,
        timerContainer: RecyclerView,
        teacherConfirmView: View,
        askForHelpView: View,
        onGuideEnd: () -> Unit
    ) {
        this.exerciseLiveData = exerciseLiveData
        this.cookInfo = cookInfo
        // With both flags already false nothing is observed and guideObserver is left unassigned.
        if (!hasAnyGuide()) return

        startGuide(activity, exerciseLiveData, teacherConfirmView, {
            hasGuideInCurrentStep()
        }, {
            // Items are added teacher-confirm pair first, then the timer guide; an empty result
            // means showGuide shows nothing.
            val list = mutableListOf<GuideItem>()
            val stepCount = cookInfo.size
            // passType 1 表示需要老师确认的步骤
            if (it.currStepIndex >= 0 && it.currStepIndex < stepCount && cookInfo[it.currStepIndex].passType == 1) {
                if (isTeacherConfirmGuideEnabled()) {
                    addTeacherConfirmGuide(activity, teacherConfirmView, askForHelpView, list)
                }
            }
            // Only the emptiness of this copy of clockList is used.
            val clocks = CopyOnWriteArrayList(it.clockList)
            // Null while the RecyclerView has no child laid out; the timer guide is then skipped
            // and its flag stays true, so a later update can still show it.
            val clockItemView = timerContainer.getChildAt(0)
            if (clocks.isNotEmpty() && clockItemView != null && isTimerGuideEnabled()) {
                addTimerGuide(activity, clockItemView, list)
            }
            list
        }, GuideFinishCallback(onGuideEnd, this, exerciseLiveData), delay = 500L)
    }


    /**
     * Timer-only setup: posts on timerContainer with no delay, and only the timer guide can appear
     * since cookInfo stays null.
     */
    constructor(
        activity: FbActivity,
        exerciseLiveData: MutableLiveData<CookExercise?>,
        timerContainer: RecyclerView,
        onGuideEnd: () -> Unit
    ) {
        this.exerciseLiveData = exerciseLiveData
        if (!isTimerGuideEnabled()) return

        startGuide(activity, exerciseLiveData, timerContainer, {
            hasTimerGuideInCurrentStep()
        }, {
            val clocks = CopyOnWriteArrayList(it.clockList)
            val list = mutableListOf<GuideItem>()
            val clockItemView = timerContainer.getChildAt(0)
            // The flag is not rechecked here; hasTimerGuideInCurrentStep checked it before the
            // task was posted.
            if (clocks.isNotEmpty() && clockItemView != null) {
                addTimerGuide(activity, clockItemView, list)
            }
            list
        }, TimerGuideFinishCallback(onGuideEnd, this, exerciseLiveData))
    }

    /**
     * 开始新手引导
     */
    private fun startGuide(
        activity: FbActivity,
        liveData: MutableLiveData<CookExercise?>,
        postView: View,
        hasGuideInCurrentStep: () -> Boolean,
        buildGuideParam: (CookExercise) -> List<GuideItem>,
        callback: AnalysisHintContext.Callback,
        delay: Long = 0L
    ) {
        // Null exercises are ignored; the observer is stored before observe() so the callbacks
        // remove the same instance.
        guideObserver = Observer {
            if (it != null) {
                showGuideIfActive(hasGuideInCurrentStep, delay, postView, activity, buildGuideParam, callback, it)
            }
        }
        // Bound to the activity's lifecycle, so LiveData delivers updates only while it is at
        // least started and drops the observer on destroy.
        liveData.observe(activity, guideObserver)
    }

    private fun showGuideIfActive(
        hasGuide: () -> Boolean,
        delay: Long,
        postView: View,
        activity: FbActivity,
        buildGuideParam: (CookExercise) -> List<GuideItem>,
        callback: AnalysisHintContext.Callback,
        exercise: CookExercise,
    ) {
        // hasGuide reads exerciseLiveData.value rather than the exercise passed in; inside the
        // observer the two are the same.
        if (!hasGuide()) {
            return
        }
        val runTask = Runnable {
            showGuide(activity, buildGuideParam, exercise, callback)
        }
        // Posting defers the build to a later main-thread message, so view rectangles and the
        // timer child are read after pending layout.
        if (delay > 0) {
            postView.postDelayed(runTask, delay)
        } else {
            postView.post(runTask)
        }
    }

    private fun showGuide(
        activity: FbActivity,
        buildGuideParam: (CookExercise) -> List<GuideItem>,
        exercise: CookExercise,
        callback: AnalysisHintContext.Callback
    ) {
        // The activity can be destroyed while the task waits, notably during the 500 ms delay.
        if (activity.isActivityDestroyed()) {
            return
        }
        // Building clears the matching preference flags as a side effect, before the guide is
        // shown.
        val list = buildGuideParam.invoke(exercise)
        if (list.isEmpty()) {
            return
        }
        // Each show creates a new AnalysisHintContext and replaces the reference, so
        // isGuideShowing reflects only the latest one.
        shownGuide = AnalysisHintContext(activity).also {
            it.setCallback(callback)
        }
        shownGuide!!.show(list)
    }

    private fun addTeacherConfirmGuide(activity: FbActivity, teacherConfirmView: View, askForHelpView: View, list: MutableList<GuideItem>) {
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        val confirmRect = GuideUtils.getViewRect(teacherConfirmView, 0)
        val offsetX = DimensionUtils.dpToPxInt(12)
        val offsetY = DimensionUtils.dpToPxInt(9)
        // Pads the rect by 12dp sideways and 9dp vertically; at density 2, (100,500,300,560)
        // becomes (76,482,324,578).
        confirmRect.set(confirmRect.left - offsetX, confirmRect.top - offsetY, confirmRect.right + offsetX, confirmRect.bottom + offsetY)
        val path = GuideUtils.createHighlightPath(RectF(0f, 0f, width.toFloat(), height.toFloat()), confirmRect, DimensionUtils.dpToPxInt(12))
        val confirmGuideItem = GuideItem()
        confirmGuideItem.setPath(path)
        val confirmImage = ImageView(activity)
        confirmImage.setImageResource(R.drawable.cook_live_teacher_confirm_guide)
        val confirmFlp = FrameLayout.LayoutParams(-2, -2)
        confirmFlp.gravity = Gravity.START or Gravity.BOTTOM
        confirmImage.layoutParams = confirmFlp
        // Measuring with AT_MOST screen size gives measuredWidth before the margins below use it.
        confirmImage.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
        // Centres the image over the rect: left + half rect width - half image width, e.g. 76 +
        // 124 - 100 = 100 for a 200px image; the bottom margin lifts its bottom 6dp above the rect
        // top.
        confirmFlp.leftMargin = confirmRect.left.toInt() + ((confirmRect.right - confirmRect.left).toInt() shr 1) - (confirmImage.measuredWidth shr 1)
        confirmFlp.bottomMargin = height - confirmRect.top.toInt() + DimensionUtils.dpToPxInt(6)
        confirmGuideItem.addView(confirmImage)

        val askForHelpRect = GuideUtils.getViewRect(askForHelpView, 0)
        askForHelpRect.set(askForHelpRect.left - offsetX, askForHelpRect.top - offsetY, askForHelpRect.right + offsetX, askForHelpRect.bottom + offsetY)
        val askForHelpPath = GuideUtils.createHighlightPath(RectF(0f, 0f, width.toFloat(), height.toFloat()), askForHelpRect, DimensionUtils.dpToPxInt(15))
        val askForHelpGuideItem = GuideItem()
        askForHelpGuideItem.setPath(askForHelpPath)
        val askForHelpImage = ImageView(activity)
        askForHelpImage.setImageResource(R.drawable.cook_live_ask_for_help_guide)
        val askForHelpFlp = FrameLayout.LayoutParams(-2, -2)
        // Anchored top-right: its top sits 7dp above the padded rect's bottom and its right edge
        // lines up with the rect's right edge.
        askForHelpFlp.gravity = Gravity.RIGHT or Gravity.TOP
        askForHelpFlp.topMargin = askForHelpRect.bottom.toInt() - DimensionUtils.dpToPxInt(7)
        askForHelpFlp.rightMargin = width - askForHelpRect.right.toInt()
        askForHelpImage.layoutParams = askForHelpFlp
        askForHelpImage.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
        askForHelpGuideItem.addView(askForHelpImage)

        list.add(confirmGuideItem)
        list.add(askForHelpGuideItem)
        // The flag is cleared when the items are built, not when the user dismisses the guide.
        SPUtils.getInstance("cook_live").put("cook_live_show_teacher_confirm_guide", false)
    }

    private fun addTimerGuide(activity: FbActivity, view: View, list: MutableList<GuideItem>) {
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        val rect = GuideUtils.getViewRect(view, 0)
        val path = GuideUtils.createHighlightPath(RectF(0f, 0f, width.toFloat(), height.toFloat()), rect, DimensionUtils.dpToPxInt(10))
        val guideItem = GuideItem()
        guideItem.setPath(path)
        val image = ImageView(activity)
        image.setImageResource(R.drawable.cook_live_timer_guide)
        val flp = FrameLayout.LayoutParams(-2, -2)
        flp.gravity = Gravity.START or Gravity.BOTTOM
        image.layoutParams = flp
        image.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
        // Places the image bottom 6dp above the timer item; e.g. height 1920, top 1500, 6dp = 18px
        // at density 3 gives 438.
        flp.bottomMargin = height - rect.top.toInt() + DimensionUtils.dpToPxInt(6)
        // Centres the image on a point 49dp left of the item's right edge; at density 3, right 600
        // and a 300px image give 600 - 147 - 150 = 303.
        flp.leftMargin = rect.right.toInt() - DimensionUtils.dpToPxInt(49) - (image.measuredWidth shr 1)
        guideItem.addView(image)
        list.add(guideItem)
        SPUtils.getInstance("cook_live").put("cook_live_show_timer_guide", false)
    }

    /** Whether a guide is on the screen (a step's video does not start under it). */
    fun isGuideShowing(): Boolean = shownGuide?.isShowing() == true

    /**
     * Gate used by the full setup: true if either guide applies to the current step.
     */
    private fun hasGuideInCurrentStep(): Boolean {
        return hasTimerGuideInCurrentStep() || hasTeacherConfirmGuideInCurrentStep()
    }

    // 当前步骤是否需要展示老师确认新手引导
    private fun hasTeacherConfirmGuideInCurrentStep(): Boolean {
        // No exercise yet means no guide.
        val exercise = exerciseLiveData.value ?: return false
        val currStepIndex = exercise.currStepIndex
        val cookInfo = cookInfo ?: return false
        val stepCount = cookInfo.size
        if (currStepIndex >= 0 && currStepIndex < stepCount && cookInfo[currStepIndex].passType == 1) {
            return isTeacherConfirmGuideEnabled()
        }
        return false
    }


    // 当前步骤是否需要展示计时器新手引导
    private fun hasTimerGuideInCurrentStep(): Boolean {
        val show = SPUtils.getInstance("cook_live").getBoolean("cook_live_show_timer_guide", true)
        if (!show) {
            return false
        }
        // A null clockList counts as empty, so the timer guide waits for a step with at least one
        // clock.
        return exerciseLiveData.value?.clockList?.isNotEmpty() == true
    }

    // 是否还有新手引导
    internal fun hasAnyGuide() : Boolean {
        // Independent of the current step; gates the full constructor and decides in
        // GuideFinishCallback whether to keep observing.
        return isTimerGuideEnabled() || isTeacherConfirmGuideEnabled()
    }

    private fun isTeacherConfirmGuideEnabled(): Boolean {
        return SPUtils.getInstance("cook_live").getBoolean("cook_live_show_teacher_confirm_guide", true)
    }

    /**
     * Internal so TimerGuideFinishCallback and the timer-only constructor can check the same flag.
     */
    internal fun isTimerGuideEnabled(): Boolean {
        return SPUtils.getInstance("cook_live").getBoolean("cook_live_show_timer_guide", true)
    }
}
