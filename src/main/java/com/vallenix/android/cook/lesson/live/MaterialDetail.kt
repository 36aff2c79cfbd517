/*
 * Holds a user's material list for a lesson: its id, title, items, the end time for preparing
 * materials and a hint, and serializes itself to JSON through JsonUtils.
 */
package com.vallenix.android.cook.lesson.live

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonUtils

@JsonClass(generateAdapter = true)
data class MaterialDetail(
    val userMaterialId: Long,
    val title: String,
    val userMaterialItems: MutableList<MaterialItem>,

    val prepareMaterialEndTime: Long,
    val hint: String
) : IJsonable {
    override fun writeJson(): String = JsonUtils.toJson(this)
}
