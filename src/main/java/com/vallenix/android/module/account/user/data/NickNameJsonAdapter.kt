/*
 * Converts a NickName to and from a JSON object with one "nickName" string field, passing the
 * string itself to Moshi's String adapter. Reading starts from an empty name, fills it when the
 * key appears and skips every other key. Writing rejects a null value.
 */
package com.vallenix.android.module.account.user.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NickNameJsonAdapter(moshi: Moshi) : JsonAdapter<NickName>() {
    /**
     * selectName returns 0 for "nickName" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nickName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nickName")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("NickName").append(')')
    }

    override fun fromJson(reader: JsonReader): NickName {
        reader.beginObject()
        // Stays empty when the key is missing from the object.
        var nickName = ""
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value keeps the default empty name
                0 -> nickName = stringAdapter.fromJson(reader) ?: continue
                -1 -> {
                    // Skipping both the name and its value keeps the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NickName(
                nickName = nickName
        )
    }

    override fun toJson(writer: JsonWriter, value_: NickName?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickName")
        stringAdapter.toJson(writer, value_.nickName)
        writer.endObject()
    }
}
