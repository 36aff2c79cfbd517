/*
 * Converts CookUserStep to and from a JSON object with the keys stepIndex, stepStatus and clockId,
 * where the property status is read and written under stepStatus. fromJson gathers values in
 * locals while walking the keys and then constructs the object, and toJson writes the three keys
 * in that order.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CookUserStepJsonAdapter(moshi: Moshi) : JsonAdapter<CookUserStep>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stepIndex", "stepStatus", "clockId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "stepIndex")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "clockId")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CookUserStep").append(')')
    }

    /**
     * Missing keys leave the defaults 0, 0 and null, unknown keys are skipped, and for the two
     * integer fields a null from the adapter keeps the current value, so {"stepIndex":3} gives
     * stepIndex 3, status 0 and clockId null.
     */
    override fun fromJson(reader: JsonReader): CookUserStep {
        var stepIndex: Int = 0
        var status: Int = 0
        var clockId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> stepIndex = intAdapter.fromJson(reader) ?: continue
                1 -> status = intAdapter.fromJson(reader) ?: continue
                // clockId accepts a JSON null and overwrites any earlier value with it.
                2 -> clockId = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return CookUserStep(
                stepIndex = stepIndex,
                status = status,
                clockId = clockId
        )
    }

    override fun toJson(writer: JsonWriter, value_: CookUserStep?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stepIndex")
        intAdapter.toJson(writer, value_.stepIndex)
        writer.name("stepStatus")
        intAdapter.toJson(writer, value_.status)
        writer.name("clockId")
        nullableLongAdapter.toJson(writer, value_.clockId)
        writer.endObject()
    }
}
