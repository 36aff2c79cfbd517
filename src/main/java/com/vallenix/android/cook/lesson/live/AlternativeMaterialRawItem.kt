/*
 * Wraps one option string as an IJsonable item, which it serializes through JsonUtils.toJson.
 */
package com.vallenix.android.cook.lesson.live

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonUtils

@JsonClass(generateAdapter = true)
data class AlternativeMaterialRawItem(
    val option: String
) : IJsonable {

    override fun writeJson(): String {
        return JsonUtils.toJson(this)
    }
}
