package com.vallenix.android.business.salecenter

import android.app.Activity
import com.vallenix.android.common.activity.FbActivity
import unnamed.EventLogger

/** Logs of the sale pages: a product page shown, and the page a purchase starts from. */
object SaleCenterStatisticsUtil {
    @JvmStatic
    fun trackPageExposure(activity: Activity, contentType: Int, contentId: Long) {
        EventLogger.getInstance()
            .addParam("page", getSource(activity))
            .addParam("content_type", contentType.toString())
            .addParam("content_id", contentId.toString())
            .log("sale_center_page_exposure")
    }

    /** The page a purchase starts from: the screen's page id, else its class name. */
    @JvmStatic
    fun getSource(activity: Activity): String =
        (activity as? FbActivity)?.pageId ?: activity.javaClass.simpleName
}
