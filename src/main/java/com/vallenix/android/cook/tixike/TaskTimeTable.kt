/*
 * Pairs a dayTime value with a list of integer task types.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TaskTimeTable(
	val dayTime: Long,
	val taskTypes: List<Int>
) : Serializable
