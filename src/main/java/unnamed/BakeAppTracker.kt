/*
 * Records two analytics events through the shared EventLogger builder: each call adds its
 * parameters in order and then logs them under a fixed event name.
 */
package unnamed

object BakeAppTracker {
    fun trackAppClick(title: String, pageType: String, elementContent: String) {
        EventLogger.getInstance()
            .addParam("title", title)
            .addParam("page_type", pageType)
            .addParam("element_content", elementContent)
            .log("bake_app_click")
    }

    /**
     * product_ids is added only when productIds is non-null, written in contentToString form such
     * as [1, 2]; a null array leaves the key out.
     */
    fun trackPageView(title: String, pageType: String, productIds: LongArray? = null) {
        EventLogger.getInstance()
            .addParam("title", title)
            .addParam("page_type", pageType)
            .also { builder ->
                productIds?.let { builder.addParam("product_ids", it.contentToString()) }
            }
            .log("bake_app_page_view")
    }
}
