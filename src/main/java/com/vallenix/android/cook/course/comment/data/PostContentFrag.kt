/*
 * Holds one fragment of post content, serializable and with a generated Moshi adapter; only type
 * has no default.
 */
package com.vallenix.android.cook.course.comment.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PostContentFrag(
    val type: Int,
    val display: String? = null,
    val userId: Long = 0,
    val url: String? = null
) : Serializable
