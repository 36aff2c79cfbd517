/*
 * Pairs a lesson summary with its teacher and its steps; parentSteps is read from and written to
 * the JSON key userSteps.
 */
package com.vallenix.android.cook.lesson.live

import com.vallenix.android.business.ke.data.Teacher
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PracticeLessonDetail(
    val lesson: PracticeLessonBrief,
    val teacher: Teacher,
    @Json(name = "userSteps")
    val parentSteps: List<ParentStep>,
) : Serializable
