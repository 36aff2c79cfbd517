/*
 * Carries material-step counts; type goes to SubStepSummarize, and only finishMaterialItemCount
 * can change after construction.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MaterialSummarize(
    type: Int,
    val materialType: Int,
    val userMaterialId: Long,
    var finishMaterialItemCount: Int,
    val totalMaterialItemCount: Int
) : SubStepSummarize(type)
