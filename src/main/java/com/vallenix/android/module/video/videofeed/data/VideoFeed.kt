/*
 * Holds one feed item: an id, a numeric type and a raw JSON payload, which is read as an Episode
 * only when the type marks it as one.
 */
package com.vallenix.android.module.video.videofeed.data

import com.vallenix.android.business.ke.data.Episode
import com.google.gson.JsonElement
import com.squareup.moshi.JsonClass
import unnamed.JsonUtils

@JsonClass(generateAdapter = true)
data class VideoFeed(val feedId: Long = 0, val type: Int = 0, val payload: JsonElement? = null) {
    /**
     * Recomputed on each read: the payload is turned back into text and parsed again.
     */
    val episode: Episode? get() {
        if (payload == null) {
            return null
        }
        return if (type == FEED_TYPE_EPISODE) {
            JsonUtils.fromJson(payload.toString(), Episode::class.java)
        } else null
    }

    companion object {
        const val FEED_TYPE_EPISODE = 1
    }
}
