/*
 * Converts MaterialSummarize values to and from a JSON object with five numeric fields, reading
 * keys in any order and writing them in one fixed order. Moshi supplies the Int and Long adapters
 * when the adapter is built, and both fromJson and toJson hand each field's value to one of them.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class MaterialSummarizeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MaterialSummarize>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this order, and reordering the names alone would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "materialType", "userMaterialId", "finishMaterialItemCount", "totalMaterialItemCount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "userMaterialId")

    override fun fromJson(reader: JsonReader): MaterialSummarize {
        // Every field starts at zero, so a missing key leaves 0 in the result instead of failing;
        // for example, {"type":3} yields type 3 and 0 for the other four fields.
        var type: Int = 0
        var materialType: Int = 0
        var userMaterialId: Long = 0L
        var finishMaterialItemCount: Int = 0
        var totalMaterialItemCount: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // When the value is JSON null, continue skips the assignment and keeps the earlier
                // value, and the null token has already been consumed.
                0 -> type = intAdapter.fromJson(reader) ?: continue
                1 -> materialType = intAdapter.fromJson(reader) ?: continue
                2 -> userMaterialId = longAdapter.fromJson(reader) ?: continue
                3 -> finishMaterialItemCount = intAdapter.fromJson(reader) ?: continue
                4 -> totalMaterialItemCount = intAdapter.fromJson(reader) ?: continue
                else -> {
                    // An unknown key has both its name and its value skipped, which keeps the
                    // reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MaterialSummarize(
            type = type,
            materialType = materialType,
            userMaterialId = userMaterialId,
            finishMaterialItemCount = finishMaterialItemCount,
            totalMaterialItemCount = totalMaterialItemCount,
        )
    }

    override fun toJson(writer: JsonWriter, `value`: MaterialSummarize?) {
        if (value == null) {
            // Writing a null value is refused here, so nullable values have to go through
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("materialType")
        intAdapter.toJson(writer, value.materialType)
        writer.name("userMaterialId")
        longAdapter.toJson(writer, value.userMaterialId)
        writer.name("finishMaterialItemCount")
        intAdapter.toJson(writer, value.finishMaterialItemCount)
        writer.name("totalMaterialItemCount")
        intAdapter.toJson(writer, value.totalMaterialItemCount)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MaterialSummarize").append(')')
    }
}
