/*
 * Holds a material's id and title, and produces its JSON text through JsonUtils for IJsonable.
 */
package com.vallenix.android.cook.lesson.live

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass

import unnamed.JsonUtils

@JsonClass(generateAdapter = true)
data class UserMaterialTypes(
    val userMaterialId: Long,
    val title: String,
) : IJsonable {

    override fun writeJson(): String {
        return JsonUtils.toJson(this)
    }

}
