package unnamed

object StringUtils {
    /** True for null or an empty text. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /** True for null, or a text of white space only. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()
}
