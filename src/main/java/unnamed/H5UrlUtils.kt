package unnamed

/** Pages of the mobile web host that the app opens in its browser. */
object H5UrlUtils {
    /** The buyer's profile form of a product: its course prefix, product id, content type and the page it is asked from. */
    @JvmStatic
    fun buildUrl(prefix: String, productId: Long, contentType: Int, from: Int): String =
        "${ApiHosts.mHost}/?app=$prefix#/userInfo/$prefix/$productId/$from/$contentType"
}
