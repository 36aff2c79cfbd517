/*
 * Lesson summary that Moshi reads as JSON and that Java serialization can store.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PracticeLessonBrief(
    val id: Long,
    val title: String,
    val imageUrl: String,
    val startTime: Long,
    val endTime: Long,
    val duration: String,
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var level: String? = "初级"
}
