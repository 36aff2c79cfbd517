/*
 * Holds one material's completion status, which is stored as a status code and serialized through
 * JsonUtils.
 */
package com.vallenix.android.cook.lesson.live

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient
import unnamed.JsonUtils

@JsonClass(generateAdapter = true)
data class AlternativeMaterialItem(
    val userMaterialItemId: Long,

    val status: Int
) : IJsonable {

    val isFinished: Boolean
        get() {
            return status == 10
        }

    /**
     * Returns the opposite status code without changing this item: 10 gives 5, and any other
     * status gives 10.
     */
    fun toggle(): Int {
        return if (isFinished) {
            5      // 未完成
        } else {
            10    // 已完成
        }
    }

    /**
     * The name is left out of the JSON, because the adapter reads and writes only the two
     * constructor properties.
     */
    @Transient
    var name: String = ""

    override fun writeJson(): String {
        return JsonUtils.toJson(this)
    }
}
