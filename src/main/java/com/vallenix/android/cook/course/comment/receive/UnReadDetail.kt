/*
 * Holds two show flags plus optional lists of unread entries and tab ids, which are null when
 * absent.
 */
package com.vallenix.android.cook.course.comment.receive

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UnReadDetail(
        val exploreShow: Boolean,
        val experienceShow: Boolean,
        val unreads: List<UnReadNum>? = null,
        val showTabIds: List<Int>? = null
)
