/*
 * Generic page payload: a total count plus a nullable list, empty by default.
 */
package com.vallenix.android.cook.course.list.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListDataMsg<T>(
    val total: Int,
    val list: List<T>? = ArrayList()
)
