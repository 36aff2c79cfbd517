/*
 * Moshi-mapped, Serializable record of an activity id, jump link and two optional image strings.
 */
package com.vallenix.android.cook.pay.api

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FissionActivity(
    val id: Long,
    val jumpUrl: String?,
    val lectureImage: String?,
    val paidImage: String?) : Serializable
