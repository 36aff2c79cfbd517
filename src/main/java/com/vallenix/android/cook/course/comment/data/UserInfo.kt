/*
 * Holds a user's profile data, serializable and with a generated Moshi adapter; only displayName
 * and portraitUrl have defaults.
 */
package com.vallenix.android.cook.course.comment.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserInfo(
    val displayName: String? = null,
    val portraitUrl: String? = null,
    var userId: Long,
    val userRole: Int,
    val teacherId: Long,
    val score: Double
) : Serializable
