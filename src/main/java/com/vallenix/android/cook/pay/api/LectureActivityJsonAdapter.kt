package com.vallenix.android.cook.pay.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import unnamed.wh3

class LectureActivityJsonAdapter(moshi: Moshi) : JsonAdapter<LectureActivity>() {

    /**
     * The order of these names must match the indexes 0 and 1 in fromJson.
     */
    private val options: JsonReader.b = JsonReader.b.a("lectureId",
        "activity")

    private val longAdapter: JsonAdapter<Long> = moshi.f(Long::class.java, emptySet(), "lectureId")

    private val nullableFissionActivityAdapter: JsonAdapter<FissionActivity?> = moshi.f(FissionActivity::class.java, emptySet(), "activity")

    override fun toString(): String = "GeneratedJsonAdapter(LectureActivity)"

    override fun fromJson(reader: JsonReader): LectureActivity {
        // If a key is missing, lectureId becomes 0 and activity becomes null.
        var lectureId: Long = 0L
        var activity: FissionActivity? = null
        reader.b()
        while (reader.r()) {
            when (reader.S(options)) {
                -1 -> {

                    reader.W()
                    reader.X()

                }

                // A JSON null keeps the earlier lectureId.
                0 -> lectureId = longAdapter.fromJson(reader) ?: lectureId

                // Parsed by the FissionActivity adapter; a JSON null sets activity to null.
                1 -> activity = nullableFissionActivityAdapter.fromJson(reader)

            }
        }
        reader.f()
        return LectureActivity(lectureId, activity)
    }

    override fun toJson(writer: wh3, value: LectureActivity?) {
        if (value == null) {
            // A null value is rejected here; use nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.x("lectureId")
        longAdapter.toJson(writer, value.lectureId)
        writer.x("activity")
        nullableFissionActivityAdapter.toJson(writer, value.activity)
        writer.s()
    }
}
