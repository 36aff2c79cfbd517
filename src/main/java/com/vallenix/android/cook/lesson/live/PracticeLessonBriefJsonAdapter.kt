/*
 * Reads and writes PracticeLessonBrief as a JSON object with seven keys, using long, string and
 * nullable-string adapters from the given Moshi instance. The six constructor fields take defaults
 * when their key is missing or null. Level is handled separately because it lives outside the
 * constructor and has its own default in the class. fromJson therefore builds the object first and
 * overwrites level only when the key was seen.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PracticeLessonBriefJsonAdapter(moshi: Moshi) : JsonAdapter<PracticeLessonBrief>() {
    /**
     * Index order here must match the when branches in fromJson; level is index 6.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "imageUrl",
        "startTime",
        "endTime",
        "duration",
        "level"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "level")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PracticeLessonBrief").append(')')
    }

    override fun fromJson(reader: JsonReader): PracticeLessonBrief {
        var id: Long = 0L
        var title: String = ""
        var imageUrl: String = ""
        var startTime: Long = 0L
        var endTime: Long = 0L
        var duration: String = ""
        var level: String? = null
        // Records whether the level key appeared at all, so that an explicit JSON null can be told
        // apart from an absent key.
        var level_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: continue
                1 -> title = stringAdapter.fromJson(reader) ?: continue
                2 -> imageUrl = stringAdapter.fromJson(reader) ?: continue
                3 -> startTime = longAdapter.fromJson(reader) ?: continue
                4 -> endTime = longAdapter.fromJson(reader) ?: continue
                5 -> duration = stringAdapter.fromJson(reader) ?: continue
                // Unlike the other fields, a null here is kept and recorded, not skipped.
                6 -> {
                    level = nullableStringAdapter.fromJson(reader)
                    level_set = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PracticeLessonBrief(
            id = id,
            title = title,
            imageUrl = imageUrl,
            startTime = startTime,
            endTime = endTime,
            duration = duration
        ).apply {
            // For example, {"level":null} yields level null, while {} keeps the class default; if
            // the level key repeats, the last value wins, even when it is null.
            if (level_set) {
                this.level = level
            }
        }
    }

    /**
     * Emits all seven keys; level goes through the nullable adapter and the others go through
     * non-null ones.
     */
    override fun toJson(writer: JsonWriter, value_: PracticeLessonBrief?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("duration")
        stringAdapter.toJson(writer, value_.duration)
        writer.name("level")
        nullableStringAdapter.toJson(writer, value_.level)
        writer.endObject()
    }
}
