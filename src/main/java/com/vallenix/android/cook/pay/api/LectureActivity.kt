/*
 * Serializable, Moshi-mapped pairing of a lecture id with an optional FissionActivity.
 */
package com.vallenix.android.cook.pay.api

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LectureActivity(
    val lectureId: Long,
    val activity: FissionActivity?) : Serializable
