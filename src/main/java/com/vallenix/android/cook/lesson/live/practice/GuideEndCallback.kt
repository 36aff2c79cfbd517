/*
 * Runs the caller's end hook when the live-mode guide dialog closes. It then removes the
 * component's exercise and class-state observers, unless the component reports that some guide
 * flag is still on, in which case both stay registered.
 */
package com.vallenix.android.cook.lesson.live.practice

import com.vallenix.android.cook.lesson.live.CookExercise

import unnamed.AnalysisHintContext
import androidx.lifecycle.MutableLiveData

/**
 * 直播模式引导结束回调
 * 进入时：构造专属回调，承载退出时的清理职责
 */
class GuideEndCallback(
    private val onGuideEnd: () -> Unit,
    private val component: UseGuidePhoneComponent,
    private val exerciseLiveData: MutableLiveData<CookExercise?>,
    private val classStateLiveData: MutableLiveData<ClassState>
) : AnalysisHintContext.Callback {
    override fun onDismiss() {
        onGuideEnd()
        // 仍有引导待展示时继续监听
        if (component.shouldShowAnyGuide()) {
            return
        }
        exerciseLiveData.removeObserver(component.guideObserver)
        classStateLiveData.removeObserver(component.classStateObserver)
    }
}
