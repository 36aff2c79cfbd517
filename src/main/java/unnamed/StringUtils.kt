package unnamed

object StringUtils {
    /** True for null or an empty text. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()
}
