/*
 * One theme entry of the list. It passes the shared theme fields to ThemeData and adds a title, a
 * subtitle and a nested list of ThemeItem entries. The nested list lets one entry hold further
 * entries.
 */
package com.vallenix.android.home.home.theme

import com.vallenix.android.cook.course.api.PictureInfo
import com.vallenix.android.cook.course.recipe.data.RecipeData
import com.vallenix.android.cook.course.theme.data.ThemeData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ThemeItem(
    themeId: Long,
    themeType: Int,
    singleTitle: String,
    singleSubTitle: String,
    acrossPicture: String,
    verticalPicture: String,
    picInfo: PictureInfo?,
    video: String?,
    recipe: RecipeData?,
    recipes: ArrayList<RecipeData>?,
    val themeTitle: String,
    val subTitle: String,
    val themeSingleList: ArrayList<ThemeItem>?
) : ThemeData(
    themeId,
    themeType,
    singleTitle,
    singleSubTitle,
    acrossPicture,
    verticalPicture,
    picInfo,
    video,
    recipes
) {
    /**
     * recipe is not passed to ThemeData's constructor, so this class keeps it in its own field,
     * set in init.
     */
    val recipe: RecipeData?

    init {
        this.recipe = recipe
    }
}
