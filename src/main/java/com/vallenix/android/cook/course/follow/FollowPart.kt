/*
 * Named group of steps, read and written as JSON by Moshi.
 */
package com.vallenix.android.cook.course.follow

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowPart(

        val partName:String,
        val stepList:MutableList<FollowStep> = mutableListOf()
)
