/*
 * Moshi adapter for ExaminePoint: it reads the four members in any order and records in a bitmask
 * which ones were seen. When all four arrived it calls the primary constructor. Otherwise it calls
 * Kotlin's synthetic defaults constructor, so missing members take their declared defaults. That
 * constructor is found by reflection once and then cached.
 */
package com.vallenix.android.business.question.data.answer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class ExaminePointJsonAdapter(moshi: Moshi) : JsonAdapter<ExaminePoint>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("startIndex", "endIndex", "value", "score")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "startIndex")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "score")

    /**
     * Volatile so a constructor cached by one thread is seen by others; threads racing on the
     * first lookup all find the same constructor.
     */
    @Volatile
    
    private var constructorRef: Constructor<ExaminePoint>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ExaminePoint)"

    override fun fromJson(reader: JsonReader): ExaminePoint {

        // These zeros and null are placeholders only; for a member never read, the mask bit stays
        // set and the declared default is used instead.
        var startIndex = 0
        var endIndex = 0
        var value: String? = null
        var score = 0f
        // Bit i stays set while parameter i (startIndex, endIndex, value, score, in that order) is
        // missing; -1 starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for an int skips the assignment and leaves the bit set, so the
                    // field gets its default of -1 instead of failing.
                    val tmpStartIndex = intAdapter.fromJson(reader) ?: continue
                    startIndex = tmpStartIndex
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    val tmpEndIndex = intAdapter.fromJson(reader) ?: continue
                    endIndex = tmpEndIndex
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    // An explicit null clears the bit, so the object gets null rather than the
                    // default empty string.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    val tmpScore = floatAdapter.fromJson(reader) ?: continue
                    score = tmpScore
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                // Unknown name, skip
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        reader.endObject()
        // Equal only when all four low bits were cleared; for example {"startIndex":3,"score":2.5}
        // clears bits 0 and 3, giving 0xfffffff6, so the else branch sets endIndex to -1 and value
        // to an empty string.
        if (mask0 == 0xfffffff0.toInt()) {
            return ExaminePoint(
                startIndex = startIndex,
                endIndex = endIndex,
                value = value,
                score = score
            )
        } else {
            val localConstructor: Constructor<ExaminePoint>? = constructorRef
            val constructor = localConstructor
                ?: ExaminePoint::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
            // Takes the four values, the mask and a null marker, and applies the declared default
            // for each parameter whose bit is still set.
            return constructor.newInstance(
                startIndex,
                endIndex,
                value,
                score,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ExaminePoint?): Unit {
        val nonNullValue: ExaminePoint = Objects.requireNonNull<ExaminePoint>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("startIndex")
        intAdapter.toJson(writer, nonNullValue.startIndex)
        writer.name("endIndex")
        intAdapter.toJson(writer, nonNullValue.endIndex)
        writer.name("value")
        nullableStringAdapter.toJson(writer, nonNullValue.value)
        writer.name("score")
        floatAdapter.toJson(writer, nonNullValue.score)
        writer.endObject()
    }
}
