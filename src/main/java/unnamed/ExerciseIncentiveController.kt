/*
 * Watches exercise updates for the activity's lifecycle and shows a bold tip through autoHideTip.
 * A teacher operation shows the praise tip on every update. Other updates show a stage tip only
 * while the learner is on the step right after the highest passed one, and each of the three stage
 * tips appears at most once per controller.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.R
import com.vallenix.android.cook.lesson.live.practice.AutoHideTip

/**
 * 根据练习进度显示激励提示
 */
class ExerciseIncentiveController(
    activity: FbActivity,
    exerciseLiveData: MutableLiveData<CookExercise?>,
    val autoHideTip: AutoHideTip
) {
    /**
     * Each flag is cleared when its tip is shown and never reset.
     */
    private var earlyTipPending = true
    private var middleTipPending = true
    private var lateTipPending = true

    init {
        // Because the observer is bound to the activity, LiveData stops delivering updates once
        // the activity is destroyed.
        exerciseLiveData.observe(activity) {
            onExerciseChanged(it)
        }
    }

    private fun onExerciseChanged(exercise: CookExercise?) {
        exercise ?: return
        // The teacher tip ignores the stage flags and ends handling, so no stage tip is shown for
        // this update.
        if (exercise.teacherOperate) {
            autoHideTip.showBoldTip(
                R.drawable.cook_live_incentive_by_teacher_ic,
                "老师赞了你，保持势头继续制作吧"
            )
            return
        }
        // Example: with a max passed index of 3, only currStepIndex 4 goes on.
        val nextStep = exercise.getMaxPassedIndex() + 1
        if (exercise.currStepIndex != nextStep) {
            return
        }
        when {
            // Only the first matching branch fires, checked in the order late, middle, early. With
            // 10 steps, late fires at index 8 and middle at 5. With 4 steps, index 2 matches
            // middle (4/2) and early, and middle wins.
            lateTipPending && nextStep == (0.8f * exercise.stepList.size).toInt() -> {
                lateTipPending = false
                autoHideTip.showBoldTip(
                    R.drawable.cook_live_incentive_late_stage_ic,
                    "还有20%就完成啦，美味会令付出变得值得"
                )
            }
            middleTipPending && nextStep == exercise.stepList.size / 2 -> {
                middleTipPending = false
                autoHideTip.showBoldTip(
                    R.drawable.cook_live_incentive_middle_stage_ic,
                    "课程进度条已过半，继续努力噢"
                )
            }
            earlyTipPending && exercise.currStepIndex == 2 -> {
                earlyTipPending = false
                autoHideTip.showBoldTip(
                    R.drawable.cook_live_incentive_early_stage_ic,
                    "做的很棒，好的开始等于成功了一半"
                )
            }
        }
    }
}
