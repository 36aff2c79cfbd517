/*
 * Holds the settings of an offline class: a class id plus optional leave, seat and feedback
 * settings. Each type turns itself into JSON through JsonUtils. Most fields have defaults, so a
 * JSON object that lacks them still builds. The @get:JvmName("isEnable") annotations give Java
 * callers an isEnable() getter.
 */
package com.vallenix.android.ke.my.detail.offline

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonUtils

@JsonClass(generateAdapter = true)
data class OfflineConfig(
    val offlineClassId: Long = 0L,
    val leaveConfig: LeaveConfig? = null,
    val seatConfig: SeatConfig? = null,
    val feedbackConfig: FeedbackConfig? = null
): IJsonable {

    override fun writeJson(): String {
        return JsonUtils.toJson(this)
    }

    @JsonClass(generateAdapter = true)
    data class LeaveConfig(
        @get:JvmName("isEnable")
        val enable: Boolean = false
    ): IJsonable {

        override fun writeJson(): String {
            return JsonUtils.toJson(this)
        }
    }

    /**
     * openTime and closeTime default to 0 when absent, and selectedSeat defaults to null.
     */
    @JsonClass(generateAdapter = true)
    data class SeatConfig(
        @get:JvmName("isEnable")
        val enable: Boolean = false,
        val openTime: Long = 0L,
        val closeTime: Long = 0L,
        val selectedSeat: SelectedSeat? = null
    ): IJsonable {

        override fun writeJson(): String {
            return JsonUtils.toJson(this)
        }
    }

    @JsonClass(generateAdapter = true)
    class SelectedSeat(
        val id: Int = 0,
        val seatId: Int = 0
    ): IJsonable {

        override fun writeJson(): String {
            return JsonUtils.toJson(this)
        }
    }

    /**
     * enable has no default, so Kotlin callers must pass it. Its adapter still falls back to false
     * when the key is missing.
     */
    @JsonClass(generateAdapter = true)
    class FeedbackConfig(
        @get:JvmName("isEnable")
        val enable: Boolean
    ): IJsonable {

        override fun writeJson(): String {
            return JsonUtils.toJson(this)
        }
    }
}
