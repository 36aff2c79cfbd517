/*
 * Converts PracticalLessonStep to and from JSON and keeps the constructor default for type when
 * that key is absent. fromJson collects the fields and records in a bit mask whether type was
 * read. It then calls the primary constructor directly or, when type is missing, calls the
 * synthetic defaults constructor, which it finds by reflection and caches in constructorRef.
 * toJson writes all five keys for a non-null value.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PracticalLessonStepJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PracticalLessonStep>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userStepId", "title", "type", "status", "hint")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "userStepId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    /**
     * Volatile makes a constructor cached by one thread visible to other threads, and a race
     * between two threads at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PracticalLessonStep>? = null

    override fun fromJson(reader: JsonReader): PracticalLessonStep {
        var userStepId: Long = 0L
        var title: String = ""
        var type: Int = 0
        var status: Int = 0
        var hint: String = ""
        // The mask starts with every bit set. Bit 2 (value 4) matches type, the third constructor
        // parameter, and a set bit tells the defaults constructor to use the declared default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userStepId = longAdapter.fromJson(reader) ?: continue
                1 -> title = stringAdapter.fromJson(reader) ?: continue
                2 -> {
                    type = intAdapter.fromJson(reader) ?: continue
                    // Clearing bit 2 marks type as supplied. A null type value reaches continue
                    // before this line, so the bit stays set and the default of 10 applies.
                    mask = mask and 4.inv()
                }
                3 -> status = intAdapter.fromJson(reader) ?: continue
                4 -> hint = stringAdapter.fromJson(reader) ?: continue
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb is -1 with only bit 2 cleared, so equality means type was read and the values
        // can go to the primary constructor; for example, input without type leaves mask at -1,
        // takes the reflective path and gets type 10.
        if (mask == 0xfffffffb.toInt()) {
            return PracticalLessonStep(
                userStepId = userStepId,
                title = title,
                type = type,
                status = status,
                hint = hint,
            )
        }

        // The defaults constructor is looked up reflectively and cached
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<PracticalLessonStep> = this.constructorRef ?:
            PracticalLessonStep::class.java.getDeclaredConstructor(Long::class.java,
                String::class.java, Int::class.java, Int::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing mask and null fill the extra Int and DEFAULT_CONSTRUCTOR_MARKER parameters
        // of the looked-up signature. Fields other than type that were missing are passed as 0 or
        // an empty string, without any error.
        return localConstructor.newInstance(
            userStepId,
            title,
            type,
            status,
            hint,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, `value`: PracticalLessonStep?) {
        if (value == null) {
            // Null input is refused, so nullable values must be written through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userStepId")
        longAdapter.toJson(writer, value.userStepId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("hint")
        stringAdapter.toJson(writer, value.hint)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PracticalLessonStep").append(')')
    }
}
