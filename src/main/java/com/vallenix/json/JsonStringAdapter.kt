/*
 * Moshi adapter for the JsonString qualifier that passes the next JSON value through as its raw
 * text, and back again.
 */
package com.vallenix.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer

internal class JsonStringAdapter {
    @JsonString
    @FromJson
    fun fromJson(reader: JsonReader): String? {
        return if (reader.peek() !== JsonReader.Token.NULL) {
            reader.nextSource().readUtf8()
        } else {
            reader.nextNull()
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, @JsonString value: String?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // Written unquoted, so the string must itself be valid JSON.
            writer.value(Buffer().writeUtf8(value))
        }
    }
}
