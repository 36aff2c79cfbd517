/*
 * Holds one entry of a theme's description, where type picks which of desc, recipe or recipes
 * carries the content; the companion constants name the three type values.
 */
package com.vallenix.android.cook.course.theme.data

import com.vallenix.android.cook.course.recipe.data.RecipeData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentItemData(
    val type: Int, //0是普通文字描述，1是单一菜谱，2是菜谱列表
    val desc: String?,
    val recipe: RecipeData?,
    val recipes: ArrayList<RecipeData>?
) {

    companion object {
        const val DESC_NORMAL_UBB = 0
        const val DESC_SINGLE_RECIPE = 1
        const val DESC_MULTIPLE_RECIPE = 2
    }
}
