/*
 * Holds an id, image URL and title, with a generated Moshi adapter and Java serialization.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PracticeBrief(
    val id: Long,
    val imageUrl: String,
    val title: String,
) : Serializable
