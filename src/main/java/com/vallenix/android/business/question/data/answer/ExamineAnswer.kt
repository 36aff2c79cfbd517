/*
 * Answer made of a deduction value and marked examine points; it counts as answered once points
 * exist, yet it is never done.
 */
package com.vallenix.android.business.question.data.answer

import com.squareup.moshi.JsonClass
import unnamed.JsonUtils

@JsonClass(generateAdapter = true)
class ExamineAnswer : Answer(Answer.EXAMINE_TYPE) {
    //扣分值
    var deduct = 0f
        get() = field
    var examines: MutableList<ExaminePoint>? = null
        get() = field

    override val isAnswered: Boolean
        get() = examines?.isNotEmpty() ?: false

    override val isDone: Boolean
        get() = false

    override fun writeJson(): String = JsonUtils.toJson(this)
}
