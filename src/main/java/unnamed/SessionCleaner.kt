package unnamed

/**
 * Clears what a session left behind (the values stored under "session", such as the tourist
 * token).
 */
object SessionCleaner {
    const val PREFS = "session"

    @JvmStatic
    fun clearSession() {
        SharedPrefs.clear(PREFS)
    }
}
