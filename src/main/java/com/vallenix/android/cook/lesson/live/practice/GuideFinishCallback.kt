package com.vallenix.android.cook.lesson.live.practice

import com.vallenix.android.cook.lesson.live.CookExercise
import unnamed.AnalysisHintContext
import unnamed.LiveData2

class GuideFinishCallback(
    private val onGuideEnd: () -> Unit,
    private val component: UseGuideComponent,
    private val exerciseLiveData: LiveData2<CookExercise>
): AnalysisHintContext.Callback {
    override fun onFinish() {
        onGuideEnd.invoke()
        // Returns while either guide flag is still true. guideObserver is passed to m only once
        // both are false.
        if (component.hasAnyGuide()) return
        exerciseLiveData.m(component.guideObserver)
    }
}
