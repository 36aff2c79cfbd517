/*
 * Holds a live lesson's step summary: the inherited type, subtitle and background image, plus an
 * optional episode, an optional exercise and a replay flag.
 */
package com.vallenix.android.cook.lesson.live

import com.vallenix.android.business.ke.data.Episode
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LiveSummarize(
    type: Int,
    subTitle: String,
    backgroundImageUrl: String,
    val episode: Episode?,
    var exercise: ExerciseIdInfo?,
    val showReplay: Boolean
) : ImageStepSummarize(type, subTitle, backgroundImageUrl)
