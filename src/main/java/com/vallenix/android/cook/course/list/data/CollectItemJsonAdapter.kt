/*
 * Moshi adapter that converts CollectItem to and from a JSON object with nine fixed keys. fromJson
 * reads the keys in any order into locals that start with defaults, skips unknown names, and then
 * builds the item. collectType and completionRate are not constructor arguments, so they are
 * applied afterwards. toJson writes all nine keys in a fixed order.
 */
package com.vallenix.android.cook.course.list.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CollectItemJsonAdapter(moshi: Moshi) : JsonAdapter<CollectItem>() {
    /**
     * A position in this list is the index that selectName returns, so the when branches in
     * fromJson must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "itemId", "title", "desc",
        "itemStatus", "acrossPicture", "verticalPicture", "videoUrl", "collectType", "completionRate")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "itemId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "itemStatus")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "videoUrl")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "completionRate")

    override fun toString(): String = "GeneratedJsonAdapter(CollectItem)"

    override fun fromJson(reader: JsonReader): CollectItem {
        // A missing key keeps its default: {"itemId":5,"desc":"x"} yields CollectItem(5, "", "x",
        // 0, "", "", null).
        var itemId: Long = 0L
        var title: String = ""
        var desc = ""
        var itemStatus: Int = 0
        var acrossPicture: String = ""
        var verticalPicture: String = ""
        var videoUrl: String? = null
        // These two stay null until their keys are read, which marks them as not sent.
        var completionRate: Double? = null
        var collectType: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result keeps the value seen so far for that key.
                0 -> itemId = longAdapter.fromJson(reader) ?: itemId
                1 -> title = stringAdapter.fromJson(reader) ?: title
                2 -> desc = stringAdapter.fromJson(reader) ?: desc
                3 -> itemStatus = intAdapter.fromJson(reader) ?: itemStatus
                4 -> acrossPicture = stringAdapter.fromJson(reader) ?: acrossPicture
                5 -> verticalPicture = stringAdapter.fromJson(reader) ?: verticalPicture
                // videoUrl takes null as a value, so a JSON null clears it.
                6 -> videoUrl = nullableStringAdapter.fromJson(reader)
                // A null read with no earlier value throws unexpectedNull with the reader's path.
                7 -> collectType = intAdapter.fromJson(reader) ?: collectType ?: throw Util.unexpectedNull("collectType", "collectType", reader)
                8 -> completionRate = doubleAdapter.fromJson(reader) ?: completionRate ?: throw Util.unexpectedNull("completionRate", "completionRate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CollectItem(itemId, title, desc, itemStatus, acrossPicture, verticalPicture, videoUrl).apply {
            // An unsent key leaves the item's own value in place instead of writing null over it.
            this.collectType = collectType ?: this.collectType
            this.completionRate = completionRate ?: this.completionRate
        }
    }

    override fun toJson(writer: JsonWriter, value_: CollectItem?) {
        // A null value is rejected; wrapping the adapter with nullSafe() handles null before this
        // method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        longAdapter.toJson(writer, value_.itemId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        // The property collectDesc goes back out under the key "desc", which keeps the round trip
        // symmetric with fromJson.
        stringAdapter.toJson(writer, value_.collectDesc)
        writer.name("itemStatus")
        intAdapter.toJson(writer, value_.itemStatus)
        writer.name("acrossPicture")
        stringAdapter.toJson(writer, value_.acrossPicture)
        writer.name("verticalPicture")
        stringAdapter.toJson(writer, value_.verticalPicture)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("collectType")
        intAdapter.toJson(writer, value_.collectType)
        writer.name("completionRate")
        doubleAdapter.toJson(writer, value_.completionRate)
        writer.endObject()
    }
}
