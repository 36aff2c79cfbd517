package unnamed

/** The rate-app prompt's answer: logged as events, and once handled kept on the device so it is not asked again. */
object RateTracker {
    private const val PREFS = "rate_app"
    private const val KEY_HANDLED = "handled"

    private var handled = false

    @JvmStatic
    fun logRemindLater() = EventLogger.logEvent("rate_app_guide", "remind_later")

    @JvmStatic
    fun logShare() = EventLogger.logEvent("rate_app_guide", "share")

    @JvmStatic
    fun markHandled() {
        handled = true
    }

    /** Saves whether the prompt was handled. */
    @JvmStatic
    fun persist() = SharedPrefs.putBoolean(PREFS, KEY_HANDLED, handled)
}
