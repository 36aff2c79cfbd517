package com.vallenix.android.cook.lesson.live.practice

import com.vallenix.android.cook.lesson.live.CookExercise
import unnamed.AnalysisHintContext
import unnamed.LiveData2

class TimerGuideFinishCallback(
    private val onGuideEnd: () -> Unit,
    private val component: UseGuideComponent,
    private val exerciseLiveData: LiveData2<CookExercise>
): AnalysisHintContext.Callback {
    override fun onFinish() {
        onGuideEnd.invoke()
        // Only the timer flag matters here, and the teacher-confirm flag is ignored. guideObserver
        // is passed to m once the timer flag is false.
        if (component.isTimerGuideEnabled()) return
        exerciseLiveData.m(component.guideObserver)
    }
}
