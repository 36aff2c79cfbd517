/*
 * Converts between JSON and objects through Moshi once setMoshi has run, and through Gson
 * otherwise. One of the setters must run before the first conversion, since reading an unset
 * lateinit field throws.
 */
package unnamed

import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.squareup.moshi.Moshi

object JsonUtils {

    private lateinit var _moshi: Moshi

    private lateinit var _gson: Gson

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? {
        return if (json == null) {
            null
        } else {
            // Moshi takes priority whenever it is set, even when Gson was set too.
            if (::_moshi.isInitialized) {
                _moshi.adapter(type).fromJson(json)
            } else {
                _gson.fromJson(json, type)
            }
        }
    }

    @VisibleForTesting
    @JvmStatic
    fun <T> toJson(data: T?): String {
        // Both null input and a null serializer result give the empty string.
        return (if (data == null) {
            ""
        } else {
            if (::_moshi.isInitialized) {
                // The adapter is picked by the runtime class, so a subclass instance is written
                // with the subclass's adapter.
                _moshi.adapter(data.javaClass).toJson(data)
            } else {
                _gson.toJson(data)
            }
        }) ?: ""
    }

    fun setGson(gson: Gson) {
        _gson = gson
    }

    fun setMoshi(moshi: Moshi) {
        _moshi = moshi
    }

    /** The Moshi that setMoshi set, or null; the network core reads JSON with it. */
    @JvmStatic
    fun getMoshiOrNull(): Moshi? = if (::_moshi.isInitialized) _moshi else null
}
