/*
 * Moshi model holding an item's collect count and collect flag.
 */
package com.vallenix.android.cook.course.list.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectMeta(val collectCount: Int, val collectTag: Boolean)
