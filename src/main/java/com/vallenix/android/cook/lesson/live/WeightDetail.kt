/*
 * Wraps the list of weighing steps, which arrives in JSON under userWeightSteps.
 */
package com.vallenix.android.cook.lesson.live

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeightDetail(
    @SerializedName("userWeightSteps")
    val weightList: List<WeightItem>
) : Serializable
