/*
 * Converts PostContentFrag objects to and from JSON objects with Moshi, using the four property
 * names as keys. fromJson reads the fields in any order into local variables. It records in a bit
 * mask which properties with defaults were present. It then builds the object through the plain
 * constructor, or through Kotlin's defaults constructor when any defaulted property was absent;
 * that constructor is looked up once by reflection and cached in constructorRef. toJson writes all
 * four properties in declaration order through child adapters obtained from the given Moshi.
 */
package com.vallenix.android.cook.course.comment.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PostContentFragJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostContentFrag>() {
    /**
     * The position of each name is the index that selectName returns, so reordering these names
     * requires reordering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "display", "userId", "url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "display")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "userId")

    @Volatile
    private var constructorRef: Constructor<PostContentFrag>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PostContentFrag)"

    override fun fromJson(reader: JsonReader): PostContentFrag {
        var type: Int = 0
        var display: String? = null
        var userId: Long = 0
        var url: String? = null
        // A cleared bit marks a parameter with a default that was read from the JSON.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // type has no default and no mask bit, so if it is absent, or its adapter
                    // yields null, it stays 0.
                    type = intAdapter.fromJson(reader) ?: continue
                }
                1 -> {
                    display = nullableStringAdapter.fromJson(reader)
                    // display is bit 1 (value 2), userId is bit 2 (4) and url is bit 3 (8); an
                    // explicit JSON null still counts as present and clears the bit.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    userId = longAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF1 is -1 with bits 1, 2 and 3 cleared, meaning all three defaulted properties
        // were seen. Example: {"type":1,"display":"a"} leaves mask 0xFFFFFFFD, so the defaults
        // path runs and userId gets 0 and url gets null.
        return if (mask0 == 0xFFFFFFF1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PostContentFrag(
                    type = type,
                    display = display,
                    userId = userId,
                    url = url
            )
        } else {
            // Some defaults are needed, so go through the synthetic defaults constructor.
            val localConstructor: Constructor<PostContentFrag> = this.constructorRef ?:
                    PostContentFrag::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, Long::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The lookup runs only while the cache is empty; two threads may both perform it,
                // and later calls reuse whichever constructor was stored.
                this.constructorRef = it
            }
            // Arguments follow the declared parameter order, then the mask, whose still-set bits
            // select defaults, then null for the DefaultConstructorMarker parameter.
            localConstructor.newInstance(
                    type,
                    display,
                    userId,
                    url,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PostContentFrag?) {
        // Null is rejected here; callers that need null values wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("display")
        nullableStringAdapter.toJson(writer, value.display)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
