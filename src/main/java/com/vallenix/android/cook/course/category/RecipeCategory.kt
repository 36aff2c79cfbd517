/*
 * Moshi model of a first-level recipe category and its optional subcategories.
 */
package com.vallenix.android.cook.course.category

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RecipeCategory (
    val name: String,
    val subCategorizes: List<SubRecipeCategory>?,
)
