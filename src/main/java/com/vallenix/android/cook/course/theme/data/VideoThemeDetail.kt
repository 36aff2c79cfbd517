/*
 * Models a theme with at most one recipe, which it passes up to ThemeData as a one-element list,
 * or as null.
 */
package com.vallenix.android.cook.course.theme.data

import com.vallenix.android.cook.course.api.PictureInfo
import com.vallenix.android.cook.course.recipe.data.RecipeData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VideoThemeDetail(
    themeId: Long,
    themeType: Int,
    val themeTitle: String,
    val subTitle: String,
    acrossPicture: String,
    verticalPicture: String,
    picInfo: PictureInfo?,
    video: String?,
    val recipe: RecipeData?
) : ThemeData(themeId, themeType, themeTitle, subTitle, acrossPicture, verticalPicture, picInfo, video,
    recipe?.let { arrayListOf(it) }) {

    // VideoThemeDetailJsonAdapter neither reads nor writes this value, so after parsing it is
    // always 0.
    @Transient
    var collectNum = 0
}
