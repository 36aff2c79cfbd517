/*
 * Extends PracticalLesson with userPracticalLessonId and an override of the inherited episode.
 * userPracticalLessonId is passed up as userIndependentPracticeId, so both start equal, but
 * assigning that var later leaves userPracticalLessonId unchanged.
 */
package com.vallenix.android.cook.tixike

import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.cook.lesson.live.PracticalLessonStep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PracticalLiveLesson (
    userLessonLiveModuleId: Long,
    val userPracticalLessonId: Long,
    override val episode: Episode?,
    type: Int,
    userPreSteps: List<PracticalLessonStep>?
)
    :PracticalLesson(userLessonLiveModuleId, userPracticalLessonId, type, userPreSteps) {
}
