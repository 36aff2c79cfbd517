/*
 * Maps NutritionData to and from a JSON object with the keys name, count and unit. String and
 * Double child adapters are looked up from Moshi at construction and shared by every call. Reading
 * fills nullable locals while keys arrive in any order, then builds the object with defaults, and
 * writing emits the three keys in a fixed order.
 */
package com.vallenix.android.cook.course.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NutritionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NutritionData>() {
    /**
     * Indexes 0 to 2 returned by selectName follow this order and select the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "count", "unit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "count")

    override fun toString(): String = "GeneratedJsonAdapter(${"NutritionData"})"

    override fun fromJson(reader: JsonReader): NutritionData {
        var name: String? = null
        var count: Double? = null
        var unit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: continue
                // A null count is skipped by continue, so it stays at its earlier value or ends as
                // the 0.0 default.
                1 -> count = doubleAdapter.fromJson(reader) ?: continue
                2 -> unit = stringAdapter.fromJson(reader) ?: continue
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing field takes a default, so {"name":"Fat","unit":"g"} becomes name "Fat", count
        // 0.0 and unit "g".
        return NutritionData(
                name = name ?: "",
                count = count ?: 0.0,
                unit = unit ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: NutritionData?) {
        // Writing a null object throws, so a caller must use nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("count")
        doubleAdapter.toJson(writer, value.count)
        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.endObject()
    }
}
