/*
 * Holds one raw material record read from JSON: a required id and name, plus optional text
 * details, media and alternative choices.
 */
package com.vallenix.android.cook.lesson.live

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonUtils

@JsonClass(generateAdapter = true)
data class MaterialRawItem(
    val id: Long,
    val name: String,
    val unit: String?,
    val brand: String?,
    val size: String?,
    val material: String?,
    val purchaseLink: String?,
    val baseFunction: String?,
    val mediaInfos: MutableList<GoodsMediaInfo>?,
    val otherChoice: MutableList<AlternativeMaterialRawItem>?
) : IJsonable {

  /**
   * Serialises itself through JsonUtils to meet IJsonable.
   */
  override fun writeJson(): String {
    return JsonUtils.toJson(this)
  }
}
