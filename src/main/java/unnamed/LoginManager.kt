package unnamed

import android.content.Context

/**
 * Sign-in state as the screens ask for it: a user who has not signed in is a tourist, known to
 * the backend by a tourist token; screens that need an account send the user to sign-in.
 */
class LoginManager private constructor() {

    fun isTourist(): Boolean = !AccountManager.getInstance().isLogin()

    fun getTouristToken(): String? = SharedPrefs.getString(SessionCleaner.PREFS, KEY_TOURIST_TOKEN)

    fun setTouristToken(token: String?) {
        SharedPrefs.putString(SessionCleaner.PREFS, KEY_TOURIST_TOKEN, token)
    }

    companion object {
        private const val KEY_TOURIST_TOKEN = "tourist_token"
        const val LOGIN_PATH = "/login/router"
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance

        /** Opens the sign-in page. */
        @JvmStatic
        fun toLogin(context: Context) {
            Router.getInstance().openUrl(context, LOGIN_PATH)
        }

        /** Sends a tourist to sign-in and returns true; returns false for a signed-in user. */
        @JvmStatic
        fun interceptIfNotLoggedIn(context: Context): Boolean {
            if (getInstance().isTourist()) {
                toLogin(context)
                return true
            }
            return false
        }
    }
}
