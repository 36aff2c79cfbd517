/*
 * Converts EarlyMaterialStep to and from a JSON object with the keys materials and
 * totalMaterialItemCount. The list goes through a delegate adapter for List of MaterialSummarize
 * taken from the shared Moshi instance, so each element is handled by whatever adapter that
 * instance has for MaterialSummarize.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class EarlyMaterialStepJsonAdapter(moshi: Moshi) : JsonAdapter<EarlyMaterialStep>() {
    private val options: JsonReader.Options = JsonReader.Options.of("materials", "totalMaterialItemCount")

    /**
     * MutableList::class.java is java.util.List, so this requests the adapter for
     * List<MaterialSummarize>, declared here as able to yield null.
     */
    private val nullableListOfMaterialSummarizeAdapter: JsonAdapter<List<MaterialSummarize>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, MaterialSummarize::class.java),
                    emptySet(), "materials")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "totalMaterialItemCount")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("EarlyMaterialStep").append(')')
    }

    /**
     * A missing materials key yields null rather than an empty list, and a missing count yields 0;
     * totalMaterialItemCount is not checked against the list size.
     */
    override fun fromJson(reader: JsonReader): EarlyMaterialStep {
        var materials: List<MaterialSummarize>? = null
        var totalMaterialItemCount: Int = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> materials = nullableListOfMaterialSummarizeAdapter.fromJson(reader)
                1 -> totalMaterialItemCount = intAdapter.fromJson(reader) ?: continue
            }
        }
        reader.endObject()

        return EarlyMaterialStep(
                materials = materials,
                totalMaterialItemCount = totalMaterialItemCount
        )
    }

    /**
     * Both keys are always written, materials first.
     */
    override fun toJson(writer: JsonWriter, value_: EarlyMaterialStep?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("materials")
        nullableListOfMaterialSummarizeAdapter.toJson(writer, value_.materials)
        writer.name("totalMaterialItemCount")
        intAdapter.toJson(writer, value_.totalMaterialItemCount)
        writer.endObject()
    }
}
