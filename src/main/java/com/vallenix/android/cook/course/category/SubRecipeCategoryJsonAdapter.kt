/*
 * Moshi adapter for SubRecipeCategory objects. fromJson scans the object once, sending id to a
 * long adapter and both name and pictureUrl to one shared String adapter, and skips unknown keys.
 * It then builds the object from whatever was read. toJson always writes all three keys in the
 * order id, name, pictureUrl.
 */
package com.vallenix.android.cook.course.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubRecipeCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<SubRecipeCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "pictureUrl")

    /**
     * Built for the primitive long type, so a JSON null id fails to parse.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SubRecipeCategory").append(')')
    }

    override fun fromJson(reader: JsonReader): SubRecipeCategory {
        // Missing keys keep these defaults, so an empty object {} gives id 0 and an empty name and
        // pictureUrl.
        var id: Long = 0
        var name: String = ""
        var pictureUrl: String = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: id
                // A JSON null name or pictureUrl keeps the empty default.
                1 -> name = stringAdapter.fromJson(reader) ?: name
                2 -> pictureUrl = stringAdapter.fromJson(reader) ?: pictureUrl
                -1 -> {
                    // Unknown name, skip it.
                    reader.nextName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubRecipeCategory(
                id = id,
                name = name,
                pictureUrl = pictureUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubRecipeCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("pictureUrl")
        stringAdapter.toJson(writer, value_.pictureUrl)
        writer.endObject()
    }
}
