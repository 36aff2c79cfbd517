package com.vallenix.android.cook.pay.api

import java.io.Serializable
import unnamed.we3

/**
 * Only id is non-null; the link and image fields may be absent.
 */
@we3(generateAdapter = true)
class FissionActivity(
    val id: Long,
    val jumpUrl: String?,
    val lectureImage: String?,
    val paidImage: String?) : Serializable
