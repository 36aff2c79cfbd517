/*
 * Lets Moshi read and write Gson JsonElement values by way of their JSON text.
 */
package com.vallenix.json

import com.google.gson.JsonElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okio.Buffer
import unnamed.GsonBackedJsonReader
import unnamed.parse
import java.lang.reflect.Type

internal class GsonJsonElementAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // Returning null for other types lets Moshi fall through to its other factories.
        return if (JsonElement::class.java.isAssignableFrom(rawType)) {
            object : JsonAdapter<JsonElement>() {
                override fun fromJson(reader: JsonReader): JsonElement? {
                    // When the Moshi reader wraps a Gson reader, parse runs on that Gson reader
                    // directly; otherwise the next value's raw JSON is read out as UTF-8 text and
                    // parsed.
                    return if (reader is GsonBackedJsonReader) {
                        reader.reader.parse()
                    } else {
                        reader.nextSource().use { it.readUtf8() }.parse()
                    }
                }

                override fun toJson(writer: JsonWriter, value: JsonElement?) {
                    if (value === null) {
                        writer.nullValue()
                    } else {
                        // value(BufferedSource) writes the text unquoted as raw JSON, so an object
                        // goes out as an object, not as a string.
                        writer.value(Buffer().writeUtf8(value.toString()))
                    }
                }

            }
        } else null
    }
}
