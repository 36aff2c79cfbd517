package com.vallenix.android.cook.lesson.live

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass

import unnamed.JsonUtils

@JsonClass(generateAdapter = true)
data class GoodsMediaInfo(
    val mediaType: Int,
    val mediaUrl: String,
    val mediaName: String?,
    val purchaseLink: String?,
    val mediaDesc: String
) : IJsonable {

    /**
     * These are the known mediaType codes.
     */
    companion object {
        const val MEDIA_TYPE_IMAGE = 0
        const val MEDIA_TYPE_VIDEO = 1
    }

    /**
     * IJsonable callers get the same JSON that JsonUtils produces for this class.
     */
    override fun writeJson(): String {
        return JsonUtils.toJson(this)
    }
}
