/*
 * Holds one picture's id, size and URLs; width and height default to 0 when absent.
 */
package com.vallenix.android.cook.course.comment.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PicRet(
    val picId: Long,
    val width: Int = 0,
    val height: Int = 0,
    val picUrl: String,
    val largeUrl: String,
    val thumbUrl: String,
) : Serializable {

}
