package com.vallenix.android.cook.lesson.live

import java.io.Serializable
import unnamed.JsonModel
import unnamed.JsonName

@JsonModel(generateAdapter = true)
data class CookUserStep(
        val stepIndex: Int,
        @field:JsonName("stepStatus")
        var status: Int,
        var clockId: Long?,
) : Serializable
