/*
 * Holds one weight step's status and static details; the finished flag, the initial expanded state
 * and toggle() are all derived from status.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class WeightItem(
    @field:Json(name = "userWeightStepId") val id: Long,
    var status: Int,
    @field:Json(name = "weightStep") val staticInfo: WeightStaticInfo,
): Serializable{
    /**
     * Set from status only when the object is constructed, so a finished item starts collapsed;
     * Java deserialization leaves this transient field false.
     */
    @Transient
    var expanded: Boolean = status != STATUS_FINISHED

    val isFinished: Boolean
        get() = status == STATUS_FINISHED

    /**
     * Returns the opposite status without changing status, so the caller has to assign it: status
     * 10 gives 5, and any other value gives 10.
     */
    fun toggle(): Int {
        return if (isFinished) STATUS_UNFINISHED else STATUS_FINISHED
    }

    companion object {
        const val STATUS_UNFINISHED = 5
        const val STATUS_FINISHED = 10
    }
}
