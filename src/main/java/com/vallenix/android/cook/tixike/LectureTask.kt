/*
 * Holds one lecture task built by its generated Moshi adapter. Java serialization of it succeeds
 * only if the payload object is serializable too.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LectureTask(
    val id: Long,
    val title: String,
    val imageUrl: String,
    val startTime: Long,
    val endTime: Long,
    val taskType: Int,
    val showStatus: Int,
    val statusShowName: String,
    val payload: LatestTaskPayload
) : Serializable
