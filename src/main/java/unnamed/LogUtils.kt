package unnamed

import android.util.Log

/** The app's log, by marker (the area that writes it): `LogUtils.logger.debug(marker, message)`. */
object LogUtils {
    @JvmField
    val logger = MarkedLogger()

    class MarkedLogger {
        fun debug(marker: Any, message: String) {
            Log.d(marker.toString(), message)
        }

        @JvmOverloads
        fun error(marker: Any, message: String, throwable: Throwable? = null) {
            Log.e(marker.toString(), message, throwable)
        }
    }
}
