package com.vallenix.android.cook.pay.api

import java.io.Serializable
import unnamed.we3

/**
 * Links a lecture to its fission activity, which may be absent.
 */
@we3(generateAdapter = true)
class LectureActivity(
    val lectureId: Long,
    val activity: FissionActivity?) : Serializable
