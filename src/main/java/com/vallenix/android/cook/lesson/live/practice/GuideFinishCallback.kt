/*
 * When a guide closes, reports it through onGuideEnd, then detaches the component's guide observer
 * from the exercise LiveData unless a timer or teacher-confirm guide is still enabled.
 */
package com.vallenix.android.cook.lesson.live.practice

import com.vallenix.android.cook.lesson.live.CookExercise
import unnamed.AnalysisHintContext
import androidx.lifecycle.MutableLiveData

class GuideFinishCallback(
    private val onGuideEnd: () -> Unit,
    private val component: UseGuideComponent,
    private val exerciseLiveData: MutableLiveData<CookExercise?>
): AnalysisHintContext.Callback {
    override fun onFinish() {
        onGuideEnd.invoke()
        if (component.hasAnyGuide()) return
        exerciseLiveData.removeObserver(component.guideObserver)
    }
}
