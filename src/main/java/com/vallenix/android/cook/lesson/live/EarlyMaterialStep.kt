package com.vallenix.android.cook.lesson.live

import unnamed.JsonModel

/**
 * materials may be null; totalMaterialItemCount becomes 0 when absent or null.
 */
@JsonModel(generateAdapter = true)
data class EarlyMaterialStep(
        val materials: List<MaterialSummarize>?,
        val totalMaterialItemCount: Int
)
