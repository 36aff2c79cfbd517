package com.vallenix.android.cook.course.comment.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Moshi adapter for PicRet. Names may come in any order and unknown names are skipped. An absent
 * field keeps the value set before the loop, so a missing picId or picUrl gives 0 or an empty
 * string instead of an error.
 */
class PicRetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PicRet>() {
    /**
     * selectName returns the position of a name in this list, so the order here must match the
     * branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("picId", "width", "height",
            "picUrl", "largeUrl", "thumbUrl")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "picId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "width")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "picUrl")

    /**
     * The constructor is looked up once and then reused. If two threads race, the reflective
     * lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<PicRet>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PicRet)"

    override fun fromJson(reader: JsonReader): PicRet {
        var picId: Long = 0
        var width: Int = 0
        var height: Int = 0
        var picUrl: String = ""
        var largeUrl: String = ""
        var thumbUrl: String = ""
        // A cleared bit marks a parameter with a default that was read from the JSON.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the adapter yields null, continue leaves picId at 0.
                    picId = longAdapter.fromJson(reader) ?: continue
                }
                1 -> {
                    // width was resolved to a non-null type.
                    width = intAdapter.fromJson(reader) ?: continue
                    // Clear the bit so the default for width is not applied.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // height was resolved to a non-null type.
                    height = intAdapter.fromJson(reader) ?: continue
                    // Clear the bit so the default for height is not applied.
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // picUrl was resolved to a non-null type.
                    picUrl = stringAdapter.fromJson(reader) ?: continue
                }
                4 -> {
                    // largeUrl was resolved to a non-null type.
                    largeUrl = stringAdapter.fromJson(reader) ?: continue
                }
                5 -> {
                    // thumbUrl was resolved to a non-null type.
                    thumbUrl = stringAdapter.fromJson(reader) ?: continue
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF9 is -1 with bit 1 (value 2, width) and bit 2 (value 4, height) cleared, so
        // this branch runs only when both were read.
        return if (mask0 == 0xFFFFFFF9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PicRet(
                    picId = picId,
                    width = width,
                    height = height,
                    picUrl = picUrl,
                    largeUrl = largeUrl,
                    thumbUrl = thumbUrl
            )
        } else {
            // Some defaults are needed, so go through the synthetic defaults constructor.
            val localConstructor: Constructor<PicRet> = this.constructorRef ?:
                    PicRet::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // After the six values come the mask and a null DefaultConstructorMarker. Any bit
            // still set makes PicRet use its own default for that parameter, not the 0 passed
            // here.
            localConstructor.newInstance(
                    picId,
                    width,
                    height,
                    picUrl,
                    largeUrl,
                    thumbUrl,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every property in a fixed order. A null value throws, so nullable callers must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PicRet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("picId")
        longAdapter.toJson(writer, value.picId)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("picUrl")
        stringAdapter.toJson(writer, value.picUrl)
        writer.name("largeUrl")
        stringAdapter.toJson(writer, value.largeUrl)
        writer.name("thumbUrl")
        stringAdapter.toJson(writer, value.thumbUrl)
        writer.endObject()
    }
}
