/*
 * Converts PracticeBrief to and from a JSON object with the keys id, imageUrl and title, using one
 * long adapter and one string adapter taken from the Moshi instance passed in. Reading never fails
 * on a missing key, because each field starts at a default and keeps it unless a non-null value
 * arrives.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PracticeBriefJsonAdapter(moshi: Moshi): JsonAdapter<PracticeBrief>() {
    /**
     * The order of these names fixes the indices that selectName returns, so it must match the
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of(
    "id",
    "imageUrl",
    "title")
    
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageUrl")
    
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PracticeBrief").append(')')
    }
    
    override fun fromJson(reader: JsonReader): PracticeBrief {
        var id: Long = 0L
        var imageUrl: String = ""
        var title: String = ""
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key keeps its last non-null value; for
            // example, {"id":7,"title":null} gives id 7 and leaves imageUrl and title at their
            // starting defaults.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: continue
                1 -> imageUrl = stringAdapter.fromJson(reader) ?: continue
                2 -> title = stringAdapter.fromJson(reader) ?: continue
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PracticeBrief(
            id = id,
            imageUrl = imageUrl,
            title = title
        )
    }
    
    /**
     * Writes all three keys in a fixed order; a null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PracticeBrief?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
