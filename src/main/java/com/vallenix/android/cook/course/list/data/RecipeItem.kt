/*
 * Holds one recipe entry for Moshi and passes all its constructor values to BaseListItem;
 * recipeStatus defaults to 1 when omitted.
 */
package com.vallenix.android.cook.course.list.data

import com.squareup.moshi.JsonClass
import unnamed.BaseListItem

@JsonClass(generateAdapter = true)
class RecipeItem(
    val recipeId: Long, val recipeName: String,
    val recipeDesc: String, val recipeStatus: Int = 1,
    acrossPicture: String, verticalPicture: String
) : BaseListItem(recipeId, recipeName, recipeDesc, recipeStatus, acrossPicture, verticalPicture)
