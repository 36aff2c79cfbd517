/*
 * A user-lecture id paired with its lecture, parsed by a generated Moshi adapter.
 */
package com.vallenix.android.home.home.goods

import com.vallenix.android.business.ke.data.Lecture
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLecture(val userLectureId: Long, val lecture: Lecture)
