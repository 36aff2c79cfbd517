/*
 * Describes one countdown clock that is also Serializable. Three of its properties use JSON names
 * that differ from the Kotlin names.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Clock(
    val clockId: Long,

    @Json(name = "clockStatus")
    var status: ClockStatus,

    @Json(name = "clockInfo")
    val clockDesc: String,

    val clockSeconds: Int,

    var leftSeconds: Int,

    @Json(name = "stepIndex")
    val hostStepIndex: Int,

    var clockSource: Int  // 默认源 、 老师源
) : Serializable {

    /**
     * DEFAULT and TEACHER are the two clockSource values named by that field's comment.
     */
    companion object {
        const val DEFAULT = 0
        const val TEACHER = 1        // 老师源
    }
}
