package unnamed

/** The scheme that the app's hosts are built with (ApiHosts). */
object SchemeProvider {
    @JvmStatic
    fun getScheme(): String = "https://"
}
