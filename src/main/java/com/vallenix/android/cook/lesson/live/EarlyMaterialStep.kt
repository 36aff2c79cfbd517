/*
 * Optional list of material summaries plus a total item count.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EarlyMaterialStep(
        val materials: List<MaterialSummarize>?,
        val totalMaterialItemCount: Int
)
