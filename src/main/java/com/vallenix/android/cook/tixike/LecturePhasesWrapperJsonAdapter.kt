/*
 * Converts LecturePhasesWrapper to and from a JSON object with seven keys, and hands each value to
 * a Moshi adapter chosen by type. fromJson reads keys in any order into local variables and builds
 * the object only after endObject, so syllabus is the only key whose absence makes the read fail.
 * giftMaterialId is the only field where a JSON null is stored rather than skipped. toJson writes
 * every key in declaration order.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LecturePhasesWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<LecturePhasesWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "courseId",
            "title",
            "startTime",
            "endTime",
            "syllabus",
            "giftMaterialId")

    /**
     * This adapter is shared by id, startTime and endTime; a JSON null read through it comes back
     * as null, which the when branches turn into continue.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "courseId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val lectureSyllabusAdapter: JsonAdapter<LectureSyllabus> =
            moshi.adapter(LectureSyllabus::class.java, emptySet(), "syllabus")

    /**
     * This is the same Long type as longAdapter, but it is typed nullable so that giftMaterialId
     * can keep a null read from the JSON.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "giftMaterialId")

    public override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("LecturePhasesWrapper").append(')')
        }
    }

    public override fun fromJson(reader: JsonReader): LecturePhasesWrapper {
        var id: Long = 0
        // courseId falls back to 0 when it is missing or null, just like the Long fields.
        var courseId: Int = 0
        var title: String = ""
        var startTime: Long = 0
        var endTime: Long = 0
        var syllabus: LectureSyllabus? = null
        // Starting at null makes an absent key and an explicit JSON null give the same result.
        var giftMaterialId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: continue
                1 -> courseId = intAdapter.fromJson(reader) ?: continue
                2 -> title = stringAdapter.fromJson(reader) ?: continue
                3 -> startTime = longAdapter.fromJson(reader) ?: continue
                4 -> endTime = longAdapter.fromJson(reader) ?: continue
                5 -> {
                    // A null syllabus fails immediately unless a previous syllabus key already set
                    // one; for example, {"syllabus":{...},"syllabus":null} keeps the first.
                    syllabus = lectureSyllabusAdapter.fromJson(reader) ?: if (syllabus == null) {
                        throw Util.unexpectedNull("syllabus", "syllabus", reader)
                    } else {
                        continue
                    }
                }

                // There is no elvis here, so a later null overwrites an earlier number for a
                // repeated giftMaterialId key.
                6 -> giftMaterialId = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LecturePhasesWrapper(id = id,
                courseId = courseId,
                title = title,
                startTime = startTime,
                endTime = endTime,
                syllabus = syllabus ?: throw Util.missingProperty("syllabus", "syllabus", reader),
                giftMaterialId = giftMaterialId)
    }

    public override fun toJson(writer: JsonWriter, value: LecturePhasesWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("courseId")
        intAdapter.toJson(writer, value.courseId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("syllabus")
        lectureSyllabusAdapter.toJson(writer, value.syllabus)
        writer.name("giftMaterialId")
        nullableLongAdapter.toJson(writer, value.giftMaterialId)
        writer.endObject()
    }
}
