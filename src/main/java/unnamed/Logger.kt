package unnamed

import android.util.Log

/** The app's log of exceptions that it handles and goes on after. */
object Logger {
    @JvmStatic
    fun logException(source: Any, throwable: Throwable) {
        Log.w(source.javaClass.simpleName, throwable)
    }
}
