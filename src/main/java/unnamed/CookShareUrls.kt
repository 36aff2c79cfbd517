package unnamed

/** The web pages that shared cook content links to. */
object CookShareUrls {
    /** The page of a theme, on the app's mobile web host. */
    @JvmStatic
    fun themeUrl(themeId: Long): String = ApiHosts.mHost + "/cook/theme/" + themeId
}
