/*
 * Data class pairing a user lecture id with its required Lecture.
 */
package com.vallenix.android.cook.pay.api

import com.vallenix.android.business.ke.data.Lecture
import unnamed.we3

@we3(generateAdapter = true)
data class UserLecture(val userLectureId: Long, val lecture: Lecture)
