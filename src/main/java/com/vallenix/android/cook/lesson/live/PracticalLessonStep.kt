/*
 * Carries one practical lesson step whose type defaults to 10, and writeJson passes the step
 * itself to JsonUtils.toJson.
 */
package com.vallenix.android.cook.lesson.live

import com.vallenix.android.network.IJsonable
import unnamed.JsonUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PracticalLessonStep(
    val userStepId: Long,
    val title: String,
    val type: Int = 10,
    var status: Int,
    val hint: String,
) : IJsonable {
    override fun writeJson() = JsonUtils.toJson(this)
}
