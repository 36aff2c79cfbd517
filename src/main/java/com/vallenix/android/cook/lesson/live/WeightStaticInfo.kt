/*
 * Holds one weight step's fixed text and an optional list of media.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class WeightStaticInfo(
    val id: Long,
    val content: String,
    val mediaInfos: List<GoodsMediaInfo>?,
): Serializable
