/*
 * Adds a subtitle and a background image URL to a SubStepSummarize and passes type up to it.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ImageStepSummarize constructor(
    type: Int,
    val subTitle: String,
    val backgroundImageUrl: String
) : SubStepSummarize(type)
