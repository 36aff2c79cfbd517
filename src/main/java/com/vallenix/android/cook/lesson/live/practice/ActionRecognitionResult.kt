/*
 * A Serializable action recognition result mapped by Gson: is_done fills actionDone, and
 * next_step_id may be null.
 */
package com.vallenix.android.cook.lesson.live.practice

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ActionRecognitionResult(
    val success: Boolean,
    @SerializedName("is_done")
    val actionDone: Boolean,
    @SerializedName("next_step_id")
    var nextStepId: Long?
) : Serializable
