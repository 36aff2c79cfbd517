package unnamed

object AppTracker {
    /** A click on a page of that type, logged as BakeAppTracker logs clicks but without the element. */
    fun trackAppClick(title: String, pageType: String) {
        EventLogger.getInstance()
            .addParam("title", title)
            .addParam("page_type", pageType)
            .log("bake_app_click")
    }
}
