/*
 * Ingredient entry with id, name, count unit and status, converted through Moshi.
 */
package com.vallenix.android.cook.course.recipe.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IngredientData(
    val itemId: Long,
    val itemName: String,
    val countUnit: String,
    val status: Int
)
