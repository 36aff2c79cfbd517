/*
 * Reads and writes ImageStepSummarize as a flat JSON object: the inherited type plus subTitle and
 * backgroundImageUrl. fromJson dispatches keys by their index in options, skips unknown ones and
 * then constructs the class. toJson writes the three keys in the same order.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageStepSummarizeJsonAdapter(moshi: Moshi) : JsonAdapter<ImageStepSummarize>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "subTitle",
        "backgroundImageUrl"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "type"
    )

    /**
     * Serves both subTitle and backgroundImageUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "subTitle"
    )

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("ImageStepSummarize").append(')')
        }

    override fun fromJson(reader: JsonReader): ImageStepSummarize {
        var type: Int? = null
        var subTitle: String? = null
        var backgroundImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result keeps the earlier value, so the last non-null value of a repeated
                // key wins.
                0 -> type = intAdapter.fromJson(reader) ?: type
                1 -> subTitle = stringAdapter.fromJson(reader) ?: subTitle
                2 -> backgroundImageUrl = stringAdapter.fromJson(reader) ?: backgroundImageUrl
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Always builds the base ImageStepSummarize, never a subclass, with 0 and empty strings
        // for absent keys. For example, {"subTitle":"x"} gives type 0, subTitle x and an empty
        // backgroundImageUrl.
        return ImageStepSummarize(
            type ?: 0,
            subTitle ?: "",
            backgroundImageUrl ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageStepSummarize?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("type")
        // Only these three fields are written, so extra properties of a subclass instance are
        // dropped.
        intAdapter.toJson(writer, value.type)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("backgroundImageUrl")
        stringAdapter.toJson(writer, value.backgroundImageUrl)
        writer.endObject()
    }
}
