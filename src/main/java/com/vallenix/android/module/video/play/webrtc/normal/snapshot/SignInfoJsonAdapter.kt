/*
 * Reads and writes SignInfo as a JSON object with the keys id, fileName and sign, using one shared
 * Moshi String adapter for all three values.
 */
package com.vallenix.android.module.video.play.webrtc.normal.snapshot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SignInfo>() {
    /**
     * The key order here fixes the indices 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "fileName", "sign")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("SignInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SignInfo {
        reader.beginObject()
        // A key that is missing keeps its empty-string default, so incomplete JSON still yields a
        // SignInfo.
        var id: String = ""
        var fileName: String = ""
        var sign: String = ""
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is consumed by the adapter and then skipped through continue,
                // leaving the field's current value.
                0 -> id = stringAdapter.fromJson(reader) ?: continue
                1 -> fileName = stringAdapter.fromJson(reader) ?: continue
                2 -> sign = stringAdapter.fromJson(reader) ?: continue
                -1 -> {
                    // selectName returns -1 for an unknown key, and both the key and its value
                    // must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignInfo(
            id = id,
            fileName = fileName,
            sign = sign,
        )
    }

    override fun toJson(writer: JsonWriter, value: SignInfo?) {
        // Null is rejected; writing a nullable value needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("fileName")
        stringAdapter.toJson(writer, value.fileName)
        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)
        writer.endObject()
    }
}
