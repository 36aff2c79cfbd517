/*
 * Carries a phase's id, courseId, title, start and end times, its syllabus and an optional
 * giftMaterialId, and is Serializable.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LecturePhasesWrapper(
    val id: Long,
    val courseId: Int,
    val title: String,
    val startTime: Long,
    val endTime: Long,
    val syllabus: LectureSyllabus,
    val giftMaterialId: Long?,
) : Serializable
