package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Moshi factory for a class hierarchy told apart by an integer label (such as "type"): reading
 * peeks at the label and hands the object to the adapter of the subclass mapped to it, or to
 * [fallback] when the label is missing or unmapped; writing hands a value to the adapter of its own
 * class, which writes the label with the other fields, or to [fallback] for an unmapped class.
 */
class IntLabelJsonAdapterFactory<T>(
    private val labelKey: String,
    private val baseType: Class<T>,
    private val subtypes: Map<Int, Class<out T>>,
    private val fallback: JsonAdapter<T>
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) {
            return null
        }
        return object : JsonAdapter<T>() {
            override fun fromJson(reader: JsonReader): T? {
                if (reader.peek() == JsonReader.Token.NULL) {
                    return reader.nextNull()
                }
                val subtype = subtypes[labelOf(reader.peekJson())] ?: return fallback.fromJson(reader)
                return moshi.adapter(subtype).fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: T?) {
                if (value == null || value.javaClass !in subtypes.values) {
                    fallback.toJson(writer, value)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (moshi.adapter(value.javaClass) as JsonAdapter<T>).toJson(writer, value)
                }
            }
        }
    }

    /** The integer under [labelKey] of the object the reader is at, or null. */
    private fun labelOf(reader: JsonReader): Int? {
        reader.beginObject()
        val options = JsonReader.Options.of(labelKey)
        while (reader.hasNext()) {
            if (reader.selectName(options) == 0) {
                if (reader.peek() == JsonReader.Token.NUMBER) return reader.nextInt()
            } else {
                reader.skipName()
            }
            reader.skipValue()
        }
        return null
    }
}
