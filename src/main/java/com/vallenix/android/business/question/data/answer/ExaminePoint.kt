/*
 * Point with start and end indices, a text value and a score; the indices default to -1.
 */
package com.vallenix.android.business.question.data.answer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExaminePoint(
    //起始下标
    var startIndex: Int = -1,
    //结束下标
    var endIndex: Int = -1,
    var value: String? = "",
    var score: Float = 0f
)
