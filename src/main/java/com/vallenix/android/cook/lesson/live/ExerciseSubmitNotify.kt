package com.vallenix.android.cook.lesson.live

import java.io.Serializable
import unnamed.JsonModel

/**
 * Implements Serializable, so any field added here must be serializable too.
 */
@JsonModel(generateAdapter = true)
data class ExerciseSubmitNotify(
    val exerciseId: Long,
    val userId: Int
) : Serializable
