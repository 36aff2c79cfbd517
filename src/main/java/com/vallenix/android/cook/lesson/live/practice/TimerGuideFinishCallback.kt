/*
 * Ends a timer-only guide: reports it through onGuideEnd, then detaches the guide observer from
 * the exercise LiveData once the timer guide flag is off, so later updates stop triggering it.
 */
package com.vallenix.android.cook.lesson.live.practice

import com.vallenix.android.cook.lesson.live.CookExercise
import unnamed.AnalysisHintContext
import androidx.lifecycle.MutableLiveData

class TimerGuideFinishCallback(
    private val onGuideEnd: () -> Unit,
    private val component: UseGuideComponent,
    private val exerciseLiveData: MutableLiveData<CookExercise?>
): AnalysisHintContext.Callback {
    override fun onFinish() {
        onGuideEnd.invoke()
        if (component.isTimerGuideEnabled()) return
        exerciseLiveData.removeObserver(component.guideObserver)
    }
}
