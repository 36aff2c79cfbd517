/*
 * Pairs a practice summary with its steps and has no teacher; parentSteps maps to the JSON key
 * userSteps.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PracticeNoTeacherLessonDetail(
    val practice: PracticeBrief,
    @Json(name = "userSteps")
    val parentSteps: List<ParentStep>,
) : Serializable
