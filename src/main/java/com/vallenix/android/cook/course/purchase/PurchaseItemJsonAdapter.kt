/*
 * Reads and writes PurchaseItem as a JSON object with its five constructor fields. The local num
 * and type are never serialized, so they come back as 0 and TITLE. Unknown keys are skipped, and
 * absent or null strings become empty. status is the only field whose absence or null value is an
 * error.
 */
package com.vallenix.android.cook.course.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PurchaseItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseItem>() {
    /**
     * Positions 0 to 4 of these names are the branches of the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "itemId", "itemName", "itemDesc", "countUnit",
            "status"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType, emptySet(),
            "itemId"
        )

    /**
     * Shared by itemName, itemDesc and countUnit.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "itemName"
        )

    private val statusAdapter: JsonAdapter<PurchaseItem.Status> =
        moshi.adapter(
            PurchaseItem.Status::class.java, emptySet(),
            "status"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "PurchaseItem" + ')'

    override fun fromJson(reader: JsonReader): PurchaseItem {
        var itemId: Long = 0
        var itemName: String? = null
        var itemDesc: String? = null
        var countUnit: String? = null
        var status: PurchaseItem.Status? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null or missing itemId leaves 0.
                0 -> itemId = longAdapter.fromJson(reader) ?: itemId
                1 -> itemName = stringAdapter.fromJson(reader) ?:
                        itemName
                2 -> itemDesc = stringAdapter.fromJson(reader) ?:
                        itemDesc
                3 -> countUnit = stringAdapter.fromJson(reader) ?: countUnit
                // An explicit null status fails at once unless an earlier status key already set a
                // value.
                4 -> status = statusAdapter.fromJson(reader) ?: status ?:
                        throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        // A status key that never appeared is still null here and raises missingProperty.
        return PurchaseItem(
            itemId, itemName ?: "", itemDesc ?: "", countUnit ?: "",
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
        writer.beginObject()
        writer.name("itemId")
        longAdapter.toJson(writer, value.itemId)
        writer.name("itemName")
        stringAdapter.toJson(writer, value.itemName)
        writer.name("itemDesc")
        stringAdapter.toJson(writer, value.itemDesc)
        writer.name("countUnit")
        stringAdapter.toJson(writer, value.countUnit)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
