/*
 * Reads and writes UserLecture as a JSON object with the two keys userLectureId and lecture. It
 * matches names through a prebuilt options table and hands each value to the Moshi adapter for its
 * type. fromJson requires lecture but lets userLectureId default to 0; toJson rejects a null
 * value.
 */
package com.vallenix.android.home.home.goods

import com.vallenix.android.business.ke.data.Lecture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // keys: userLectureId, lecture
 * // total: 2
 * ```
 */
class UserLectureJsonAdapter(moshi: Moshi) : JsonAdapter<UserLecture>() {
    /**
     * Indices here match the when branches in fromJson: 0 for userLectureId, 1 for lecture, and -1
     * from selectName for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userLectureId", "lecture")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "userLectureId")

    private val lectureAdapter: JsonAdapter<Lecture> =
            moshi.adapter(Lecture::class.java, emptySet(), "lecture")

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("UserLecture").append(')')
        }
    }

    @Suppress("DuplicatedCode")
    override fun fromJson(reader: JsonReader): UserLecture {
        var userLectureId: Long = 0L

        var lecture: Lecture? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null keeps the earlier id, so {"userLectureId": null, "lecture": {...}}
                // yields id 0.
                0 -> userLectureId = longAdapter.fromJson(reader) ?: continue
                // A null lecture throws unless an earlier lecture key was read, in which case the
                // earlier one is kept; with duplicate keys the last non-null value wins.
                1 -> lecture = lectureAdapter.fromJson(reader) ?: if (lecture == null) {
                    throw Util.unexpectedNull("lecture", "lecture", reader)
                } else {
                    continue
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UserLecture(
                userLectureId = userLectureId,
                lecture = lecture ?: throw Util.missingProperty("lecture", "lecture", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserLecture?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userLectureId")
        longAdapter.toJson(writer, value.userLectureId)

        writer.name("lecture")
        lectureAdapter.toJson(writer, value.lecture)

        writer.endObject()
    }
}
