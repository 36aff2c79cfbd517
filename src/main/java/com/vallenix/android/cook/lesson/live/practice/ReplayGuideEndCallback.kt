/*
 * Runs the caller's end hook when the replay-mode guide dialog closes. It removes only the
 * exercise observer, and only once the timer guide flag is off, because replay mode has no
 * class-state observer.
 */
package com.vallenix.android.cook.lesson.live.practice

import com.vallenix.android.cook.lesson.live.CookExercise

import unnamed.AnalysisHintContext
import androidx.lifecycle.MutableLiveData

/**
 * 重播模式引导结束回调
 * 进入时：构造专属回调，承载退出时的清理职责
 */
class ReplayGuideEndCallback(
    private val onGuideEnd: () -> Unit,
    private val component: UseGuidePhoneComponent,
    private val exerciseLiveData: MutableLiveData<CookExercise?>
) : AnalysisHintContext.Callback {
    override fun onDismiss() {
        onGuideEnd()
        // 计时器引导仍待展示时继续监听
        if (component.isTimerGuideEnabled()) {
            return
        }
        exerciseLiveData.removeObserver(component.guideObserver)
    }
}
