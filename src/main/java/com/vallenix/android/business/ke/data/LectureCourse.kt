package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonClass

/**
 * A course of the lecture sale tab: its id, the prefix its goods and routes use, the short name its
 * tab shows, the province chosen for it and the exam types its goods can be filtered by.
 */
class LectureCourse {
    var id: Int = 0
    var prefix: String? = null
    var shortName: String? = null
    var selectProvince: Location? = null
    var targetExamTypes: List<TargetExamType>? = null

    @JsonClass(generateAdapter = true)
    data class TargetExamType(val id: Int = 0, val name: String)

    companion object {
        /** The courses that can be shown as a tab: those with a prefix and a short name. */
        @JvmStatic
        fun filterDisplayedCourses(courses: List<LectureCourse>): MutableList<LectureCourse> =
            courses.filterTo(ArrayList()) { !it.prefix.isNullOrEmpty() && !it.shortName.isNullOrEmpty() }
    }
}
