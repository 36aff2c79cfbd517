/*
 * Pairs one CookSheet with its CookExercise; both are required by JSON, since neither has a
 * default.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CookInfo(

    @Json(name = "bakeSheet")
    val cookSheet: CookSheet,

    @Json(name = "bakeExercise")
    val cookExercise: CookExercise,

) : Serializable
