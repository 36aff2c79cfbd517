/*
 * Serializable pair of a Long exercise id and an Int user id.
 */
package com.vallenix.android.cook.lesson.live

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExerciseSubmitNotify(
    val exerciseId: Long,
    val userId: Int
) : Serializable
