/*
 * Converts a list of strings to and from JSON text using Moshi.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

object JsonListCodec {
    private val moshi: Moshi = Moshi.Builder().build()

    fun toJson(list: List<String>?): String? {
        // The adapter for List<String> is rebuilt on every call.
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter = moshi.adapter<Any>(type)
        return adapter.toJson(list)
    }

    fun fromJson(value: String?): List<String>? {
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter = moshi.adapter<Any>(type)
        // A null input skips parsing and returns null; the cast to List<String> is unchecked.
        return if (value == null) null else adapter.fromJson(value) as List<String>?
    }
}
