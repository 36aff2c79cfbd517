/*
 * Moshi model of a second-level recipe category listed under a RecipeCategory.
 */
package com.vallenix.android.cook.course.category

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubRecipeCategory (
        val id: Long,
        val name: String,
        val pictureUrl: String,
)
