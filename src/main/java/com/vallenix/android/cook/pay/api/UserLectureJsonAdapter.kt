/*
 * Converts UserLecture to and from JSON with the keys userLectureId and lecture. Each name's index
 * in options picks a branch. The id falls back to 0, but the lecture must end up non-null or an
 * exception is thrown. toJson rejects a null value and passes both keys with their values to the
 * writer in fixed order.
 */
package com.vallenix.android.cook.pay.api

import com.vallenix.android.business.ke.data.Lecture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import unnamed.n39
import unnamed.wh3

class UserLectureJsonAdapter(moshi: Moshi) : JsonAdapter<UserLecture>() {

    private val options: JsonReader.b = JsonReader.b.a("userLectureId", "lecture")

    private val longAdapter: JsonAdapter<Long> = moshi.f(Long::class.java, emptySet(), "userLectureId")

    private val lectureAdapter: JsonAdapter<Lecture> = moshi.f(Lecture::class.java, emptySet(), "lecture")

    override fun toString(): String = "GeneratedJsonAdapter(UserLecture)"

    override fun fromJson(reader: JsonReader): UserLecture {
        var userLectureId: Long = 0L
        var lecture: Lecture? = null
        reader.b()
        while (reader.r()) {
            when (reader.S(options)) {
                -1 -> {

                    reader.W()
                    reader.X()
                }

                // A missing or null id leaves 0.
                0 -> userLectureId = longAdapter.fromJson(reader) ?: userLectureId

                // A null lecture keeps any value from an earlier "lecture" key; if there is none
                // yet, parsing ends in an exception.
                1 -> lecture = lectureAdapter.fromJson(reader) ?: lecture ?: throw n39.w("lecture", "lecture", reader)

            }
        }
        reader.f()
        return UserLecture(userLectureId,
            lecture ?: throw n39.o("lecture", "lecture", reader))
    }

    override fun toJson(writer: wh3, value: UserLecture?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.x("userLectureId")
        longAdapter.toJson(writer, value.userLectureId)
        writer.x("lecture")
        lectureAdapter.toJson(writer, value.lecture)
        writer.s()
    }
}
