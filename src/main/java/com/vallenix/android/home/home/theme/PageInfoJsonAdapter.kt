/*
 * Moshi adapter that reads and writes the four int fields of PageInfo by JSON name through one
 * shared int adapter. Reading walks the object's names, fills any field it finds and skips the
 * others. Writing always emits all four fields in a fixed order.
 */
package com.vallenix.android.home.home.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class PageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PageInfo>() {
    /**
     * The order of these names gives the indexes 0 to 3 that selectName returns below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalItem", "totalPage", "pageSize", "currentPage")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalItem")
    override fun toString(): String {
        return "GeneratedJsonAdapter(PageInfo)"
    }

    override fun fromJson(reader: JsonReader): PageInfo {
        // A field missing from the JSON stays 0 in the result.
        var totalItem: Int = 0
        var totalPage: Int = 0
        var pageSize: Int = 0
        var currentPage: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> intAdapter.fromJson(reader)?.let { totalItem = it }
                1 -> intAdapter.fromJson(reader)?.let { totalPage = it }
                2 -> intAdapter.fromJson(reader)?.let { pageSize = it }
                3 -> intAdapter.fromJson(reader)?.let { currentPage = it }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageInfo(totalItem, totalPage, pageSize, currentPage)
    }

    override fun toJson(writer: JsonWriter, value_: PageInfo?) {
        // A null PageInfo is rejected here; nullable values must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value = value_
        writer.beginObject()
        writer.name("totalItem")
        intAdapter.toJson(writer, value.totalItem)
        writer.name("totalPage")
        intAdapter.toJson(writer, value.totalPage)
        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)
        writer.name("currentPage")
        intAdapter.toJson(writer, value.currentPage)
        writer.endObject()
    }
}
