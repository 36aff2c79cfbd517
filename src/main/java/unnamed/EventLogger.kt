package unnamed

import android.util.Log

/**
 * The app's event log: an event name with its parameters, built with addParam and sent with log.
 */
class EventLogger private constructor() {
    private val params = LinkedHashMap<String, String?>()

    fun addParam(key: String, value: String?): EventLogger {
        params[key] = value
        return this
    }

    fun log(event: String) {
        Log.i(TAG, "$event $params")
    }

    companion object {
        private const val TAG = "EventLogger"

        @JvmStatic
        fun getInstance(): EventLogger = EventLogger()

        /** Logs an event that carries one value. */
        @JvmStatic
        fun logEvent(event: String, value: String?) {
            getInstance().addParam("value", value).log(event)
        }
    }
}
