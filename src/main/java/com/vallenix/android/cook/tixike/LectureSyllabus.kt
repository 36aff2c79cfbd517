/*
 * Serializable holder for the list of LecturePhases in a syllabus.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LectureSyllabus(
    val phases: List<LecturePhases>,
) : Serializable
