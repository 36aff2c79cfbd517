/*
 * Moshi adapter for ExamineAnswer: it reads the three known members in any order and skips the
 * rest. It then fills a fresh ExamineAnswer, so anything absent keeps the class default. Nested
 * points go through Moshi's adapter for a list of ExaminePoint. Writing emits deduct, examines and
 * type in that fixed order.
 */
package com.vallenix.android.business.question.data.answer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class ExamineAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<ExamineAnswer>() {
    /**
     * selectName returns an index into this list, so the when branches 0, 1 and 2 must keep this
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("deduct", "examines", "type")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "deduct")
    private val nullableMutableListOfExaminePointAdapter: JsonAdapter<MutableList<ExaminePoint>?> =
        moshi.adapter<MutableList<ExaminePoint>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                ExaminePoint::class.java
            ), emptySet(), "examines")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(ExamineAnswer)"

    override fun fromJson(reader: JsonReader): ExamineAnswer {
        var deduct: Float? = null
        var examines: MutableList<ExaminePoint>? = null
        // examines may legitimately be null, so this flag separately records whether the member
        // appeared at all.
        var examines_set = false
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val tmpDeduct = floatAdapter.fromJson(reader)
                    if (tmpDeduct == null) {
                        // A null value only fails when no earlier value was read
                        if (deduct == null) throw Util.unexpectedNull("deduct", "deduct", reader)
                    } else {
                        deduct = tmpDeduct
                    }
                }
                1 -> {
                    examines = nullableMutableListOfExaminePointAdapter.fromJson(reader)
                    examines_set = true
                }
                2 -> {
                    val tmpType = intAdapter.fromJson(reader)
                    if (tmpType == null) {
                        // As with deduct, a null type fails only when no earlier type was read.
                        if (type == null) throw Util.unexpectedNull("type", "type", reader)
                    } else {
                        type = tmpType
                    }
                }
                else -> {
                    // Unknown members are dropped, so they do not survive a read followed by a
                    // write.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return ExamineAnswer().apply {
            // Without deduct in the JSON the default 0 stays; for example {"examines":[]} yields
            // deduct 0, an empty list and isAnswered false.
            this.deduct = deduct ?: this.deduct
            if (examines_set) {
                this.examines = examines
            }
            // A JSON type overrides the EXAMINE_TYPE set by the constructor, so {"type":5}
            // produces an ExamineAnswer whose type is 5.
            this.type = type ?: this.type
        }
    }

    override fun toJson(writer: JsonWriter, value: ExamineAnswer?): Unit {
        // Null input throws NullPointerException, so callers that need null output must wrap the
        // adapter with nullSafe.
        val nonNullValue: ExamineAnswer = Objects.requireNonNull<ExamineAnswer>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("deduct")
        floatAdapter.toJson(writer, nonNullValue.deduct)
        writer.name("examines")
        nullableMutableListOfExaminePointAdapter.toJson(writer, nonNullValue.examines)
        writer.name("type")
        intAdapter.toJson(writer, nonNullValue.type)
        writer.endObject()
    }
}
