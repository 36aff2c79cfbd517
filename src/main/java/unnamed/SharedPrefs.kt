/*
 * Reads and writes small stored values in SharedPreferences files that are private to the app, one
 * file per name, through the context that AppRuntime holds. Each call looks the file up again, and
 * each write is handed to apply.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.vallenix.android.common.AppRuntime

/**
 * The app's small stored values: one SharedPreferences file per name.
 */
object SharedPrefs {

    private fun prefs(name: String): SharedPreferences =
        AppRuntime.getInstance().context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(name: String, key: String, defaultValue: Boolean): Boolean =
        prefs(name).getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(name: String, key: String, value: Boolean) {
        // apply changes the in-memory values at once and writes the file in the background, so a
        // read right after sees the new value.
        prefs(name).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun getString(name: String, key: String, defaultValue: String? = null): String? = prefs(name).getString(key, defaultValue)

    @JvmStatic
    fun putString(name: String, key: String, value: String?) {
        // A null value removes the key, so a later getString returns its default.
        prefs(name).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getInt(name: String, key: String, defaultValue: Int): Int = prefs(name).getInt(key, defaultValue)

    @JvmStatic
    fun putInt(name: String, key: String, value: Int) {
        prefs(name).edit().putInt(key, value).apply()
    }

    /** Removes every value stored under the name. */
    @JvmStatic
    fun clear(name: String) {
        // Only the named file is emptied; other names keep their values.
        prefs(name).edit().clear().apply()
    }
}
