/*
 * Wraps one CookExercise that Moshi reads from and writes to the JSON key bakeExercise, and is
 * Serializable.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ExerciseUpdateNotify constructor(
    @Json(name = "bakeExercise")
    val exercise: CookExercise
) : Serializable
