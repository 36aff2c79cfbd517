/*
 * Reads and writes FissionActivity with Moshi's JsonReader and JsonWriter. It delegates id to a
 * Long adapter and the three strings to one shared nullable String adapter. fromJson fills locals
 * by name and builds the object only at the end; toJson writes all four keys in a fixed order.
 */
package com.vallenix.android.cook.pay.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class FissionActivityJsonAdapter(moshi: Moshi) : JsonAdapter<FissionActivity>() {

    /**
     * The position in this list is the index selectName returns, so its order must match branches
     * 0 to 3 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "jumpUrl",
        "lectureImage",
        "paidImage"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "jumpUrl")

    override fun toString(): String = "GeneratedJsonAdapter(FissionActivity)"

    override fun fromJson(reader: JsonReader): FissionActivity {
        // Keys missing from the input keep these defaults: a payload with no "id" yields 0 and
        // null strings.
        var id: Long = 0L
        var jumpUrl: String? = null
        var paidImage: String? = null
        var lectureImage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {

                    // Unknown keys and their values are dropped; a repeated known key keeps its
                    // last value.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for id keeps the current value instead of failing.
                0 -> id = longAdapter.fromJson(reader) ?: id

                1 -> jumpUrl = nullableStringAdapter.fromJson(reader)

                2 -> lectureImage = nullableStringAdapter.fromJson(reader)

                3 -> paidImage = nullableStringAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return FissionActivity(id, jumpUrl, lectureImage, paidImage)
    }

    override fun toJson(writer: JsonWriter, value: FissionActivity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("jumpUrl")
        nullableStringAdapter.toJson(writer, value.jumpUrl)
        writer.name("lectureImage")
        nullableStringAdapter.toJson(writer, value.lectureImage)
        writer.name("paidImage")
        nullableStringAdapter.toJson(writer, value.paidImage)
        writer.endObject()
    }
}
