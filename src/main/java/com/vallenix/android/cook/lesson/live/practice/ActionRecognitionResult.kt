package com.vallenix.android.cook.lesson.live.practice

import java.io.Serializable
import unnamed.JsonName

/**
 * JSON keys are snake_case. nextStepId may be null, which means no next step was given.
 */
data class ActionRecognitionResult(
    val success: Boolean,
    @JsonName("is_done")
    val actionDone: Boolean,
    @JsonName("next_step_id")
    var nextStepId: Long?
) : Serializable
