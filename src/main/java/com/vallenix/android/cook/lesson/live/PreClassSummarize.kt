/*
 * Adds a required Episode to the image-step fields passed to ImageStepSummarize, and
 * PreClassSummarizeJsonAdapter converts it.
 */
package com.vallenix.android.cook.lesson.live

import com.vallenix.android.business.ke.data.Episode
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PreClassSummarize(
    type: Int,
    subTitle: String,
    backgroundImageUrl: String,
    val episode: Episode
) : ImageStepSummarize(type, subTitle, backgroundImageUrl)
