/*
 * Plain lecture list entry with an id, a title and start and end times.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LectureListItem(
    val id: Long,
    val title: String,
    val startTime: Long,
    val endTime: Long,
) : Serializable
