package unnamed

import com.google.gson.Gson
import com.vallenix.android.business.common.exception.NotLoginException
import com.vallenix.android.business.common.model.User

/**
 * The signed-in account: the user that sign-in saved, kept across starts.
 */
class AccountManager private constructor() {
    private var user: User? = null
    private var loaded = false

    @Synchronized
    fun getCurrentUser(): User? {
        if (!loaded) {
            user = SharedPrefs.getString(PREFS, KEY_USER)?.let { Gson().fromJson(it, User::class.java) }
            loaded = true
        }
        return user
    }

    /** Saves the signed-in user; null signs out. */
    @Synchronized
    fun setUser(user: User?) {
        this.user = user
        loaded = true
        SharedPrefs.putString(PREFS, KEY_USER, user?.let { Gson().toJson(it) })
    }

    fun isLogin(): Boolean = getCurrentUser() != null

    /** The signed-in user's id; throws NotLoginException when nobody is signed in. */
    fun getUserId(): Long = getCurrentUser()?.id ?: throw NotLoginException()

    fun getNickname(): String? = getCurrentUser()?.nickname

    /** The name the user signs in with: the phone number, else the e-mail address; null when signed out. */
    fun getAccountName(): String? = getCurrentUser()?.let { it.phone ?: it.email }

    fun logout() {
        setUser(null)
    }

    companion object {
        private const val PREFS = "account"
        private const val KEY_USER = "user"
        private val instance = AccountManager()

        @JvmStatic
        fun getInstance(): AccountManager = instance
    }
}
