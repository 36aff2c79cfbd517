/*
 * Converts ExerciseIdInfo to and from a JSON object whose only known key is exerciseId; other keys
 * are skipped on reading.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ExerciseIdInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ExerciseIdInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("exerciseId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "exerciseId")


    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ExerciseIdInfo").append(')')
    }

    /**
     * The id starts at 0, so an object without exerciseId, or one where the adapter returns null
     * for it, produces ExerciseIdInfo(exerciseId = 0) rather than failing.
     */
    override fun fromJson(reader: JsonReader): ExerciseIdInfo {
        var exerciseId: Long = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> exerciseId = longAdapter.fromJson(reader) ?: continue
            }
        }
        reader.endObject()

        return ExerciseIdInfo(
                exerciseId = exerciseId
        )
    }

    /**
     * Writes exactly one key, for example {"exerciseId":42} for id 42.
     */
    override fun toJson(writer: JsonWriter, value_: ExerciseIdInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exerciseId")
        longAdapter.toJson(writer, value_.exerciseId)
        writer.endObject()
    }
}
