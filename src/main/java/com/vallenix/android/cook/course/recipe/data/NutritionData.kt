/*
 * Named nutrient amount with a numeric count and its unit, converted through Moshi.
 */
package com.vallenix.android.cook.course.recipe.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NutritionData(
    val name: String,
    val count: Double,
    val unit: String
)
