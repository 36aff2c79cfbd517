/*
 * Pairs a user lecture id with its list entry, marked for Moshi adapter generation.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LectureListItemWrapper(
    val userLectureId: Long,
    val lecture: LectureListItem
) : Serializable
