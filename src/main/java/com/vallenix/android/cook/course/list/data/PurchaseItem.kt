/*
 * Carries a recipe's id, name, description, status and two picture strings, and passes all six to
 * BaseListItem.
 */
package com.vallenix.android.cook.course.list.data

import com.squareup.moshi.JsonClass
import unnamed.BaseListItem

@JsonClass(generateAdapter = true)
class PurchaseItem(
    val recipeId: Long,
    val recipeName: String,
    val recipeDesc: String,
    val recipeStatus: Int,
    acrossPicture: String,
    verticalPicture: String,
): BaseListItem(recipeId, recipeName, recipeDesc, recipeStatus, acrossPicture, verticalPicture)
