package unnamed

/** The element of a [url=...]text[/url] tag: the address it links to. */
class UrlElement(private val url: String?) {
    fun getUrl(): String? = url
}
