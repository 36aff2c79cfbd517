/*
 * Forwards verbose, info, warn and error log calls to LogRouter's logger, dropping each call when
 * the router is disabled or has no logger.
 */
package unnamed

object LogUtil {

    fun logVerbose(tag: String, msg: String) {
        val router = LogRouter
        if (!router.isEnabled) return
        router.logger()?.verbose(tag, msg)
    }

    fun logError(tag: String, msg: String) {
        val router = LogRouter
        if (!router.isEnabled) return
        // Plain errors pass null as the throwable, so they share the same error entry point as
        // logErrorWithThrowable.
        router.logger()?.error(tag, msg, null)
    }

    fun logErrorWithThrowable(tag: String, msg: String, error: Throwable) {
        val router = LogRouter
        if (!router.isEnabled) return
        router.logger()?.error(tag, msg, error)
    }
    fun logThrowable(tag: String, error: Throwable) {
        val router = LogRouter
        if (!router.isEnabled) return
        // The throwable's own message, which may be null, is passed through unchanged as the log
        // message.
        router.logger()?.error(tag, error.message, error)
    }

    fun logInfo(tag: String, msg: String) {
        val router = LogRouter
        if (!router.isEnabled) return
        router.logger()?.info(tag, msg)
    }

    fun logWarn(tag: String, msg: String) {
        val router = LogRouter
        if (!router.isEnabled) return
        router.logger()?.warn(tag, msg)
    }
}
