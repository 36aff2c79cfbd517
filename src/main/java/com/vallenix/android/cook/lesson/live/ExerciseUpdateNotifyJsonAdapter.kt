/*
 * Reads and writes ExerciseUpdateNotify as a one-key JSON object. The bakeExercise value is handed
 * to Moshi's CookExercise adapter. Unlike the other adapters here, the exercise is required:
 * reading fails instead of filling a default.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExerciseUpdateNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<ExerciseUpdateNotify>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "bakeExercise"
    )

    /**
     * Passes the Kotlin property name, not the JSON key bakeExercise.
     */
    private val cookExerciseAdapter: JsonAdapter<CookExercise> = moshi.adapter(
        CookExercise::class.java,
        emptySet(),
        "exercise"
    )

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("ExerciseUpdateNotify").append(')')
        }

    override fun fromJson(reader: JsonReader): ExerciseUpdateNotify {
        var exercise: CookExercise? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null keeps a previously read exercise. If none was read yet, it throws an
                // error that names both the property and the key.
                0 -> exercise = cookExerciseAdapter.fromJson(reader) ?: exercise
                    ?: throw Util.unexpectedNull(
                        "exercise",
                        "bakeExercise", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If bakeExercise never appeared, construction throws a missing-property error instead of
        // building a notify.
        return ExerciseUpdateNotify(
            exercise = exercise
                ?: throw Util.missingProperty("exercise", "bakeExercise", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ExerciseUpdateNotify?) {
        // A null value is rejected with IllegalArgumentException, so callers wrap the adapter in
        // nullSafe() to handle null first.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("bakeExercise")
        cookExerciseAdapter.toJson(writer, value.exercise)
        writer.endObject()
    }
}
