/*
 * Extends ThemeData with a theme title and a list of description items, passing the shared fields
 * up to the parent constructor. convertToList flattens the detail into one list of mixed objects:
 * the detail itself first, then each item's text or recipes in order. It writes the item's type
 * code into every recipe it adds, so each added recipe carries the type of the item it came from.
 */
package com.vallenix.android.cook.course.theme.data

import com.vallenix.android.cook.course.api.PictureInfo
import com.vallenix.android.cook.course.recipe.data.RecipeData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ThemeDetail(
    themeId: Long,
    themeType: Int,

    singleTitle: String,
    singleSubTitle: String,

    acrossPicture: String,    //横向图片
    verticalPicture: String,    //竖向图片

    picInfo: PictureInfo?,
    video: String?,

    recipes: ArrayList<RecipeData>?,

    val themeTitle: String,    //主题标题
    val themeDescList: List<ContentItemData> //主题介绍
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
     * Excluded from JSON like collected, so it starts at 0 on every parsed instance.
     */
    @Transient
    var collectNum = 0

    /**
     * 转成一维数组
     */
    fun convertToList(): ArrayList<Any> {
        // For items [text "a", single recipe R, list [S, T]] the result is [this, "a", R, S, T],
        // with R.type set to 1 and S.type and T.type set to 2.
        val list = ArrayList<Any>()
        list.add(this)
        themeDescList.forEach {
            when (it.type) {
                ContentItemData.DESC_NORMAL_UBB -> {
                    // A text item whose desc is null adds nothing.
                    it.desc?.let { desc -> list.add(desc) }
                }
                ContentItemData.DESC_SINGLE_RECIPE -> {
                    // A null recipe adds nothing; otherwise this changes the RecipeData held in
                    // themeDescList itself, and repeated calls set the same value.
                    it.recipe?.let { recipe ->
                        recipe.type = ContentItemData.DESC_SINGLE_RECIPE
                        list.add(recipe)
                    }
                }
                ContentItemData.DESC_MULTIPLE_RECIPE -> {
                    it.recipes?.let { recipes ->
                        recipes.forEach { recipeData ->
                            recipeData.type = ContentItemData.DESC_MULTIPLE_RECIPE
                            list.add(recipeData)
                        }
                    }
                }
                else -> {}
            }
        }

        return list
    }
}
