/*
 * Moshi model pairing a raw color string with its decoded ARGB int, which is always opaque.
 */
package com.vallenix.android.cook.course.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PictureInfo(
    // 颜色字符串，按 Integer.decode 解析
    val VER_MAIN_COLOR: String?
) {
    // 解析后强制不透明；为空或解析失败时为 -1
    val mainColor: Int = try {
        // Input "#336699" yields 0xFF336699.
        VER_MAIN_COLOR?.let { Integer.decode(it) or 0xFF000000.toInt() } ?: -1
    } catch (ignore: Exception) {
        -1
    }
}
