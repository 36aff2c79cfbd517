/*
 * Converts IngredientData to and from a JSON object keyed itemId, itemName, countUnit and status.
 * The Long, String and Int child adapters come from Moshi once, when the adapter is built, and
 * each read or write reuses them. fromJson gathers fields in any order into nullable locals before
 * it constructs the result, while toJson always emits the four keys in declaration order.
 */
package com.vallenix.android.cook.course.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IngredientDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IngredientData>() {
    /**
     * selectName returns the position of a matched name in this list, and -1 for an unknown name,
     * so the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "itemName",
            "countUnit", "status")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "itemId")

    /**
     * This one adapter serves both itemName and countUnit.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "itemName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(${"IngredientData"})"

    override fun fromJson(reader: JsonReader): IngredientData {
        var itemId: Long? = null
        var itemName: String? = null
        var countUnit: String? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The continue on a null value leaves the local untouched, so an explicit JSON
                // null acts like an absent key.
                0 -> itemId = longAdapter.fromJson(reader) ?: continue
                1 -> itemName = stringAdapter.fromJson(reader) ?: continue
                2 -> countUnit = stringAdapter.fromJson(reader) ?: continue
                3 -> status = intAdapter.fromJson(reader) ?: continue
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent values become defaults, so {"itemName":"Salt"} yields itemId 0, itemName "Salt",
        // countUnit "" and status 0, with no exception raised.
        return IngredientData(
                itemId = itemId ?: 0,
                itemName = itemName ?: "",
                countUnit = countUnit ?: "",
                status = status ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value: IngredientData?) {
        // Null cannot be written as a bare value here, and nullSafe() is the way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        longAdapter.toJson(writer, value.itemId)
        writer.name("itemName")
        stringAdapter.toJson(writer, value.itemName)
        writer.name("countUnit")
        stringAdapter.toJson(writer, value.countUnit)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
