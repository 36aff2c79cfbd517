/*
 * Recipe summary parsed from JSON by Moshi, with type kept outside the JSON.
 */
package com.vallenix.android.cook.course.recipe.data

import com.vallenix.android.cook.course.api.PictureInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class RecipeData(
    val recipeId: Long,
    val recipeName: String,
    val recipeDesc: String,
    val acrossPicture: String,
    val verticalPicture: String,
    val picInfo: PictureInfo?
) {
    @Transient
    var type: Int = 0
}
