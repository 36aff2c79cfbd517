/*
 * Holds the JSON form of a recipe's purchase details, with empty defaults for the three item
 * lists.
 */
package com.vallenix.android.cook.course.purchase

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseDetail(
    val recipeId: Long,
    val num: Int,
    val ingredientList: MutableList<PurchaseItem> = mutableListOf(),
    val toolList: MutableList<PurchaseItem> = mutableListOf(),
    val equipmentList: MutableList<PurchaseItem> = mutableListOf(),
    val isPurchase: Int
) {
    /**
     * True only when isPurchase is exactly 1; any other value gives false.
     */
    fun isAdd() = isPurchase == 1
}
