/*
 * Converts ThemeRspData to and from JSON with Moshi. The item list goes to Moshi's List<ThemeItem>
 * adapter and pageInfo goes to its PageInfo adapter. The list may be absent or null, and then it
 * stays null. pageInfo is required: fromJson fails if the key never appears, and toJson always
 * writes both keys, list first.
 */
package com.vallenix.android.home.home.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ThemeRspDataJsonAdapter(moshi: Moshi) : JsonAdapter<ThemeRspData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "pageInfo")

    private val listAdapter: JsonAdapter<List<ThemeItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ThemeItem::class.java), emptySet(), "list")

    private val pageInfoAdapter: JsonAdapter<PageInfo> =
            moshi.adapter(PageInfo::class.java, emptySet(), "pageInfo")

    override fun toString(): String = StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("ThemeRspData").append(')').toString()

    override fun fromJson(reader: JsonReader): ThemeRspData {
        var list: List<ThemeItem>? = null
        var pageInfo: PageInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null list overwrites any list read earlier under a repeated key.
                0 -> list = this.listAdapter.fromJson(reader)
                // A null value only fails when no earlier pageInfo was read
                1 -> pageInfo = this.pageInfoAdapter.fromJson(reader) ?: pageInfo
                        ?: throw Util.unexpectedNull("pageInfo", "pageInfo", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after the whole object has been read, so a pageInfo key at any
        // position satisfies it. When the key is missing entirely, Moshi's missing-property error
        // is thrown.
        return ThemeRspData(list,
                pageInfo ?: throw Util.missingProperty("pageInfo", "pageInfo", reader))
    }

    /**
     * Throws on a null value instead of writing a JSON null; wrap this adapter in nullSafe() for
     * nullable output.
     */
    override fun toJson(writer: JsonWriter, value_: ThemeRspData?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        this.listAdapter.toJson(writer, value_.list)

        writer.name("pageInfo")
        this.pageInfoAdapter.toJson(writer, value_.pageInfo)

        writer.endObject()
    }
}
