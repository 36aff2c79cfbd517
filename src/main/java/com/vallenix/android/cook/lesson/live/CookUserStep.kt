/*
 * Serializable record of one step by index, whose mutable status goes under the JSON key
 * stepStatus and whose clockId may be null.
 */
package com.vallenix.android.cook.lesson.live

import java.io.Serializable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CookUserStep(
        val stepIndex: Int,
        @field:Json("stepStatus")
        var status: Int,
        var clockId: Long?,
) : Serializable
