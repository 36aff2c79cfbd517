/*
 * Converts ExerciseSubmitNotify to and from a JSON object with the keys exerciseId and userId
 * through Moshi. Reading walks the object once and matches each name against options by index. The
 * value then goes to the Long or Int adapter, and unknown keys are skipped. Writing always emits
 * both keys in that fixed order.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExerciseSubmitNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<ExerciseSubmitNotify>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "exerciseId",
        "userId"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "exerciseId"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "userId"
    )

    /**
     * Capacity 42 is the exact length of the result: 21 characters of prefix, 20 of class name and
     * the closing parenthesis.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("ExerciseSubmitNotify").append(')')
        }

    override fun fromJson(reader: JsonReader): ExerciseSubmitNotify {
        var exerciseId: Long? = null
        var userId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result keeps any earlier value. Otherwise a repeated key overwrites, so
                // {"exerciseId":1,"exerciseId":2} gives 2.
                0 -> exerciseId = longAdapter.fromJson(reader) ?: exerciseId
                1 -> userId = intAdapter.fromJson(reader) ?: userId
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys become zero, so {"userId":7} yields exerciseId 0L and userId 7.
        return ExerciseSubmitNotify(
            exerciseId = exerciseId ?: 0L,
            userId = userId ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value: ExerciseSubmitNotify?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("exerciseId")
        longAdapter.toJson(writer, value.exerciseId)
        writer.name("userId")
        intAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
