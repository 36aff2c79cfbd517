/*
 * Holds one user lecture record built by a Moshi-generated adapter; two boolean properties are
 * read from JSON keys named differently from the properties, and only latestTask can be
 * reassigned.
 */
package com.vallenix.android.cook.tixike

import com.vallenix.android.cook.lesson.live.UserMaterialTypes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LectureDetail(
    val userLectureId: Long,
    val lecture: LecturePhasesWrapper,
    var latestTask: LectureTask?,
    val userMaterials: List<UserMaterialTypes>,
    @Json(name = "hasRedirectInstructorAfterPaid")
    val hasAssistantEntry: Boolean,
    @Json(name = "hasUserFormAfterOrder")
    val hasUserProfileEntry: Boolean,
    val contentKey: ContentKey?,
    val fissionActivity: FissionActivity?,
) : Serializable
