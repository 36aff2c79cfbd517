/*
 * Extends ImageStepSummarize with weight-step progress: a user weight id, finished and total step
 * counts, and a start time. Only finishWeightStepCount can be reassigned.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PreparationSummarize(
    type: Int,
    subTitle: String,
    backgroundImageUrl: String,
    val userWeightId: Long,
    var finishWeightStepCount: Int,
    val totalWeightStepCount: Int,
    val startTime: Long
) : ImageStepSummarize(type, subTitle, backgroundImageUrl)
