/*
 * Carries practical-lesson ids and optional pre-steps as a LatestTaskPayload subtype. Both ids
 * default to 0, and type is passed to the superclass.
 */
package com.vallenix.android.cook.tixike

import com.vallenix.android.cook.lesson.live.PracticalLessonStep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class PracticalLesson(
    val userLessonLiveModuleId: Long = 0L,
    var userIndependentPracticeId: Long = 0L,
    type: Int,
    var userPreSteps: List<PracticalLessonStep>?
):LatestTaskPayload(type)
