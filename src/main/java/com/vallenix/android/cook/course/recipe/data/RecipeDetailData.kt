package com.vallenix.android.cook.course.recipe.data

import com.vallenix.android.cook.course.follow.FollowPart
import com.squareup.moshi.JsonClass

/**
 * @desc 菜谱详情
 */
@JsonClass(generateAdapter = true)
class RecipeDetailData(
    recipeId: Long, recipeName: String, recipeDesc: String,
    acrossPicture: String, verticalPicture: String,
    val video: String?,
    // 营养
    val nutritionList: List<NutritionData>,
    // 食材
    val ingredientList: List<IngredientData>,
    // 工具
    val toolList: List<ToolData>,
    // 设备
    val equipmentList: List<EquipmentData>,
    // 分段
    val partList: MutableList<FollowPart> = mutableListOf(),
    // 难度
    val difficulty: Float,
    // 所需时间
    val cookTime: Int,
    /**
     * 是否收藏
     */
    var isCollect: Int,
) : RecipeData(
    recipeId, recipeName, recipeDesc, acrossPicture, verticalPicture, null
) {
    /**
     * 是否收藏
     */
    @Transient
    var collected: Boolean = false

    /**
     * 评论数
     */
    @Transient
    var commentNum: Int = 0

    /**
     * 收藏数
     */
    @Transient
    var collectNum: Int = 0
}
