package unnamed

object ThrowableUtils {
    /** The error and its causes in one line, e.g. "IOException: reset <- SocketException: closed". */
    @JvmStatic
    fun describe(throwable: Throwable): String =
        generateSequence(throwable) { it.cause }.joinToString(" <- ") { "${it.javaClass.simpleName}: ${it.message}" }
}
