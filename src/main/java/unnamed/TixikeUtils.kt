package unnamed

/** Shared bits of the systematic-course screens. */
object TixikeUtils {
    /** The tag of the course screens' log lines. */
    @JvmStatic
    fun logTag(): String = "tixike"
}
