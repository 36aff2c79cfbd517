/*
 * Moshi adapter for LectureActivity that reads lectureId as a Long and the nested activity through
 * the adapter Moshi supplies for FissionActivity. Reading collects both fields before constructing
 * the object; writing always emits both keys.
 */
package com.vallenix.android.cook.pay.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class LectureActivityJsonAdapter(moshi: Moshi) : JsonAdapter<LectureActivity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("lectureId",
        "activity")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "lectureId")

    private val nullableFissionActivityAdapter: JsonAdapter<FissionActivity?> = moshi.adapter(FissionActivity::class.java, emptySet(), "activity")

    override fun toString(): String = "GeneratedJsonAdapter(LectureActivity)"

    override fun fromJson(reader: JsonReader): LectureActivity {
        // A missing lectureId yields 0, and a JSON null keeps the value read so far.
        var lectureId: Long = 0L
        var activity: FissionActivity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {

                    // Unknown names are skipped along with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()

                }

                0 -> lectureId = longAdapter.fromJson(reader) ?: lectureId

                // Nothing requires activity, so a missing or null entry leaves it null.
                1 -> activity = nullableFissionActivityAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return LectureActivity(lectureId, activity)
    }

    override fun toJson(writer: JsonWriter, value: LectureActivity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lectureId")
        longAdapter.toJson(writer, value.lectureId)
        writer.name("activity")
        nullableFissionActivityAdapter.toJson(writer, value.activity)
        writer.endObject()
    }
}
