/*
 * Models one theme as read from JSON: its id, a type code from the companion constants, titles,
 * two picture strings, optional picture info and video, and an optional recipe list. It is open so
 * ThemeDetail can add fields.
 */
package com.vallenix.android.cook.course.theme.data

import com.vallenix.android.cook.course.api.PictureInfo
import com.vallenix.android.cook.course.recipe.data.RecipeData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ThemeData(
    val themeId: Long,
    val themeType: Int,

    val singleTitle: String,
    val singleSubTitle: String,    //单一主题的副标题

    val acrossPicture: String,    //横向图片
    val verticalPicture: String,    //竖向图片

    val picInfo: PictureInfo?,
    val video: String?,

    val recipes: ArrayList<RecipeData>?    //主题里包含的菜谱列表
) {

    /**
     * Left out of JSON by the adapter, so it starts false on every parsed instance and is set only
     * in code.
     */
    @Transient
    var collected = false

    companion object {
        /**
         * 主题的类型，1是单一主题，2是子主题（主题包的子主题），3是主题包
         */
        const val THEME_TYPE_SINGLE = 1
        const val THEME_TYPE_SUB = 2
        const val THEME_TYPE_THEME_SET = 3
        const val THEME_TYPE_SMALL = 4//4小课堂，5视频
        const val THEME_TYPE_VIDEO = 5
    }

}
