package com.vallenix.android.ke.data

/** What a bought lecture offers after payment: whether it leads to the instructor's link. */
class LectureSummary(val hasRedirectInstructorAfterPaid: Boolean = false)
