package com.vallenix.android.cook.lesson.live

import java.io.Serializable
import unnamed.JsonModel

/**
 * exerciseId is 0 when the key is missing or null.
 */
@JsonModel(generateAdapter = true)
data class ExerciseIdInfo(
    val exerciseId: Long
) : Serializable
