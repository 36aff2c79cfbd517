/*
 * Moshi model for a collected item; the JSON key "desc" maps to collectDesc, and every value is
 * passed on to BaseListItem.
 */
package com.vallenix.android.cook.course.list.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.BaseListItem

@JsonClass(generateAdapter = true)
class CollectItem(
        val itemId: Long,
        val title: String,
        @Json(name = "desc") val collectDesc: String,
        val itemStatus: Int,
        acrossPicture: String,
        verticalPicture: String,
        videoUrl: String?
) : BaseListItem(itemId, title, collectDesc, itemStatus, acrossPicture, verticalPicture, videoUrl)
