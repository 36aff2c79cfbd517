package com.vallenix.android.cook.lesson.live

import unnamed.nd3

/**
 * type's number is passed on to SubStepSummarize; only finishWeightStepCount can change after construction.
 */
@nd3(generateAdapter = true)
class WeighingSummarize(
    type: SubStepType,
    val userWeightId: Long,
    var finishWeightStepCount: Int,
    val totalWeightStepCount: Int,
    val startTime: Long,
    val subTitle: String,
    val backgroundImageUrl: String
) : SubStepSummarize(type.type)
