/*
 * Holds a nullable list of TaskTimeTable entries under one items key.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TaskTimeTableWrapper(
	val items: List<TaskTimeTable>?
) : Serializable
