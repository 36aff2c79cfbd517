/*
 * A title with a list of image strings, converted by RecipePreviewJsonAdapter.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipePreview(
    val title: String,
    val recipeImages: List<String>
)
