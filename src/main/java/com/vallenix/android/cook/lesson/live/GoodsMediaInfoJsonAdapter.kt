/*
 * Maps GoodsMediaInfo to and from a five-key JSON object. fromJson collects each key into a
 * nullable local and skips unknown names. It then builds the object, with defaults for absent
 * required fields. toJson writes all five keys in declaration order. The Int adapter and the two
 * String adapters are obtained once from Moshi and shared by fields of the same type.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GoodsMediaInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsMediaInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "mediaType",
        "mediaUrl",
        "mediaName",
        "purchaseLink",
        "mediaDesc"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "mediaType"
    )

    /**
     * Shared by mediaUrl and mediaDesc, both non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "mediaUrl"
    )

    /**
     * Shared by mediaName and purchaseLink, the two nullable fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "mediaName"
    )

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("GoodsMediaInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): GoodsMediaInfo {
        var mediaType: Int? = null
        var mediaUrl: String? = null
        var mediaName: String? = null
        var purchaseLink: String? = null
        var mediaDesc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mediaType = intAdapter.fromJson(reader) ?: mediaType
                1 -> mediaUrl = stringAdapter.fromJson(reader) ?: mediaUrl
                // There is no elvis here, so a null result overwrites an earlier value:
                // {"mediaName":"a","mediaName":null} ends with null. The required fields instead
                // keep their earlier value.
                2 -> mediaName = nullableStringAdapter.fromJson(reader)
                3 -> purchaseLink = nullableStringAdapter.fromJson(reader)
                4 -> mediaDesc = stringAdapter.fromJson(reader) ?: mediaDesc
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields fall back to 0 and empty strings. mediaType 0 equals
        // GoodsMediaInfo.MEDIA_TYPE_IMAGE, so an entry without mediaType is treated as an image.
        return GoodsMediaInfo(
            mediaType ?: 0,
            mediaUrl ?: "",
            mediaName,
            purchaseLink,
            mediaDesc ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: GoodsMediaInfo?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("mediaType")
        intAdapter.toJson(writer, value.mediaType)
        writer.name("mediaUrl")
        stringAdapter.toJson(writer, value.mediaUrl)
        writer.name("mediaName")
        nullableStringAdapter.toJson(writer, value.mediaName)
        writer.name("purchaseLink")
        nullableStringAdapter.toJson(writer, value.purchaseLink)
        writer.name("mediaDesc")
        stringAdapter.toJson(writer, value.mediaDesc)
        writer.endObject()
    }
}
