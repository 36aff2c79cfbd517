/*
 * Moshi adapter mapping PictureInfo to and from a JSON object with the single key VER_MAIN_COLOR.
 * fromJson reads the object once, keeps the last value seen for that key and skips all other keys.
 * It then passes the string to the PictureInfo constructor, which computes mainColor. toJson
 * writes only VER_MAIN_COLOR, so mainColor is rebuilt on every read rather than stored.
 */
package com.vallenix.android.cook.course.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PictureInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PictureInfo>() {
    /**
     * selectName yields 0 for VER_MAIN_COLOR and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("VER_MAIN_COLOR")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "VER_MAIN_COLOR")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PictureInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): PictureInfo {
        // A missing key or a JSON null leaves this null, which gives mainColor -1.
        var verMainColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> verMainColor = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.nextName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PictureInfo(
                VER_MAIN_COLOR = verMainColor
        )
    }

    override fun toJson(writer: JsonWriter, value_: PictureInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("VER_MAIN_COLOR")
        nullableStringAdapter.toJson(writer, value_.VER_MAIN_COLOR)
        writer.endObject()
    }
}
