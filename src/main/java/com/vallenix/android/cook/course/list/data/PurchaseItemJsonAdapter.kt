/*
 * Converts PurchaseItem to and from JSON through Moshi. fromJson reads up to eight known keys into
 * local variables that start at defaults. It builds the item from the first six, then assigns
 * collectType and completionRate, which the constructor does not take. toJson writes the same
 * eight keys in the same order. The value adapters are looked up once, when this adapter is
 * created.
 */
package com.vallenix.android.cook.course.list.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PurchaseItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseItem>() {

    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * when branches in fromJson; for example, "recipeStatus" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recipeId", "recipeName", "recipeDesc",
        "recipeStatus", "acrossPicture", "verticalPicture", "collectType", "completionRate")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "recipeId")

    /**
     * Shared by recipeName, recipeDesc, acrossPicture and verticalPicture, for both reading and
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "recipeName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "recipeStatus")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "completionRate")

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseItem)"

    override fun fromJson(reader: JsonReader): PurchaseItem {
        // Missing keys keep these defaults, so a body of {} gives id 0, empty strings and status
        // 0.
        var recipeId = 0L
        var recipeName = ""
        var recipeDesc = ""
        var recipeStatus = 0
        var acrossPicture = ""
        var verticalPicture = ""
        // These two stay null when their keys are absent, which lets the item keep its own values
        // for them below.
        var collectType: Int? = null
        var completionRate: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value, so the next hasNext call
                    // lands on the following name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The adapter has already consumed a JSON null. continue then leaves the
                    // default in place, and every branch from 0 to 5 behaves this way.
                    recipeId = longAdapter.fromJson(reader) ?: continue
                }
                1 -> {
                    recipeName = stringAdapter.fromJson(reader) ?: continue
                }
                2 -> {
                    recipeDesc = stringAdapter.fromJson(reader) ?: continue
                }
                3 -> {
                    recipeStatus = intAdapter.fromJson(reader) ?: continue
                }
                4 -> {
                    acrossPicture = stringAdapter.fromJson(reader) ?: continue
                }
                5 -> {
                    verticalPicture = stringAdapter.fromJson(reader) ?: continue
                }
                6 -> {
                    // A null value keeps an earlier one and fails only when none was read yet
                    collectType = intAdapter.fromJson(reader) ?: collectType ?: throw Util.unexpectedNull("collectType",
                        "collectType", reader)
                }
                7 -> {
                    completionRate = doubleAdapter.fromJson(reader) ?: completionRate
                        ?: throw Util.unexpectedNull("completionRate", "completionRate", reader)
                }
            }
        }
        reader.endObject()
        // Built after endObject, so every key has been seen whatever its order in the input.
        val result = PurchaseItem(recipeId, recipeName, recipeDesc, recipeStatus, acrossPicture,
            verticalPicture)
        // Only a value read from JSON replaces what the new item already holds.
        result.collectType = collectType ?: result.collectType
        result.completionRate = completionRate ?: result.completionRate
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseItem?) {
        if (value_ == null) {
            // A null item is rejected here; wrapping the adapter with nullSafe lets a null be
            // written instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipeId")
        longAdapter.toJson(writer, value_.recipeId)
        writer.name("recipeName")
        stringAdapter.toJson(writer, value_.recipeName)
        writer.name("recipeDesc")
        stringAdapter.toJson(writer, value_.recipeDesc)
        writer.name("recipeStatus")
        intAdapter.toJson(writer, value_.recipeStatus)
        writer.name("acrossPicture")
        stringAdapter.toJson(writer, value_.acrossPicture)
        writer.name("verticalPicture")
        stringAdapter.toJson(writer, value_.verticalPicture)
        writer.name("collectType")
        intAdapter.toJson(writer, value_.collectType)
        writer.name("completionRate")
        doubleAdapter.toJson(writer, value_.completionRate)
        writer.endObject()
    }
}
