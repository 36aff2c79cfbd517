/*
 * Serializable holder of a single Long exercise id.
 */
package com.vallenix.android.cook.lesson.live

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExerciseIdInfo(
    val exerciseId: Long
) : Serializable
