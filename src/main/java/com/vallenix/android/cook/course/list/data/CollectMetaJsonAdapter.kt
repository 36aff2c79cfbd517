/*
 * Moshi adapter that converts CollectMeta to and from a JSON object with the keys collectCount and
 * collectTag. fromJson starts from 0 and false, reads the keys in any order, keeps the current
 * value when a read yields null, and skips unknown names. A missing key therefore falls back to
 * its default: {"collectTag":true} yields CollectMeta(0, true). toJson throws on a null value and
 * writes both keys in a fixed order.
 */
package com.vallenix.android.cook.course.list.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CollectMetaJsonAdapter(moshi: Moshi) : JsonAdapter<CollectMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("collectCount", "collectTag")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "collectCount")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "collectTag")

    override fun toString(): String = "GeneratedJsonAdapter(CollectMeta)"

    override fun fromJson(reader: JsonReader): CollectMeta {
        var collectCount: Int = 0
        var collectTag: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> collectCount = intAdapter.fromJson(reader) ?: collectCount
                1 -> collectTag = booleanAdapter.fromJson(reader) ?: collectTag
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CollectMeta(collectCount, collectTag)
    }

    override fun toJson(writer: JsonWriter, value_: CollectMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collectCount")
        intAdapter.toJson(writer, value_.collectCount)
        writer.name("collectTag")
        booleanAdapter.toJson(writer, value_.collectTag)
        writer.endObject()
    }
}
