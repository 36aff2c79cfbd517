/*
 * Reads and writes LecturePhases as a JSON object with id, title, startTime and endTime. One Long
 * adapter is shared by the three number fields, and a String adapter handles the title. No key is
 * required: fromJson keeps the starting values for keys that are absent or null. toJson always
 * writes all four keys in declaration order.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LecturePhasesJsonAdapter(moshi: Moshi) : JsonAdapter<LecturePhases>() {
    /**
     * A name's position in this list is the branch number in fromJson, so reordering names means
     * renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "title",
            "startTime",
            "endTime")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    public override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("LecturePhases").append(')')
        }
    }

    public override fun fromJson(reader: JsonReader): LecturePhases {
        // These starting values are what the result gets for missing or null keys; for example,
        // {"id":5} yields id 5 with startTime 0 and endTime 0.
        var id: Long = 0
        var title: String = ""
        var startTime: Long = 0
        var endTime: Long = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // When a key repeats, the last non-null value wins, because each match overwrites
                // the local and a null only skips.
                0 -> id = longAdapter.fromJson(reader) ?: continue
                1 -> title = stringAdapter.fromJson(reader) ?: continue
                2 -> startTime = longAdapter.fromJson(reader) ?: continue
                3 -> endTime = longAdapter.fromJson(reader) ?: continue
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LecturePhases(id = id, title = title, startTime = startTime, endTime = endTime)
    }

    public override fun toJson(writer: JsonWriter, value: LecturePhases?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.endObject()
    }
}
