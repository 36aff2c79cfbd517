package com.vallenix.android.ke.utils

import android.app.Activity
import com.vallenix.android.business.ke.data.Lecture
import unnamed.Router

object ActivityUtil {
    /**
     * Opens a lecture on offer: its page in the sale centre (contentType 0 is a lecture, as the
     * goods tab opens its lecture goods).
     */
    @JvmStatic
    fun openLecture(activity: Activity, kePrefix: String, lecture: Lecture) {
        Router.getInstance().open(activity, "/lecture/sale/detail?contentType=0&contentId=${lecture.id}")
    }

    /** Opens the page of that route. */
    @JvmStatic
    fun startPage(activity: Activity?, path: String) {
        Router.getInstance().open(activity, path)
    }
}
