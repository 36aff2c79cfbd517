/*
 * Converts LectureListItemWrapper objects to and from a JSON object with the keys userLectureId
 * and lecture, and hands each value to the Moshi adapter for its type. fromJson reads the keys in
 * any order into local variables and builds the wrapper only after the object closes. toJson
 * writes both keys in a fixed order.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LectureListItemWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<LectureListItemWrapper>() {
    /**
     * Each name's position here is the number selectName returns, so 0 must stay userLectureId and
     * 1 must stay lecture to match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userLectureId",
            "lecture")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "userLectureId")

    private val lectureListItemAdapter: JsonAdapter<LectureListItem> =
            moshi.adapter(LectureListItem::class.java, emptySet(), "lecture")

    public override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("LectureListItemWrapper").append(')')
        }
    }

    public override fun fromJson(reader: JsonReader): LectureListItemWrapper {
        // Starting at 0 means a missing or null userLectureId produces 0 instead of an error.
        var userLectureId: Long = 0
        var lecture: LectureListItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value keeps the default.
                    userLectureId = longAdapter.fromJson(reader) ?: continue
                }

                1 -> {
                    // A JSON null for lecture throws at once, unless an earlier duplicate lecture
                    // key already set it; in that case the earlier value is kept.
                    lecture = lectureListItemAdapter.fromJson(reader) ?: if (lecture == null) {
                        throw Util.unexpectedNull("lecture", "lecture", reader)
                    } else {
                        continue
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LectureListItemWrapper(
                userLectureId = userLectureId,
                lecture = lecture ?: throw Util.missingProperty("lecture", "lecture", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: LectureListItemWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userLectureId")
        longAdapter.toJson(writer, value.userLectureId)
        writer.name("lecture")
        lectureListItemAdapter.toJson(writer, value.lecture)
        writer.endObject()
    }
}
