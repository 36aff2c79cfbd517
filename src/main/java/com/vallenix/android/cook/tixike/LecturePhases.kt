/*
 * Serializable record of a phase's id, title, start time and end time.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LecturePhases(
    val id: Long,
    val title: String,
    val startTime: Long,
    val endTime: Long,
) : Serializable
