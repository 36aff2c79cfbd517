/*
 * Converts PracticeLessonDetail to and from JSON by handing each of its three fields to a nested
 * adapter from Moshi: one for PracticeLessonBrief, one for Teacher and one for a List of
 * ParentStep. Unlike the flat adapters, every field is required here. fromJson holds the fields in
 * nullable locals and throws when one is still null after the object ends. The property
 * parentSteps travels under the JSON key userSteps in both directions.
 */
package com.vallenix.android.cook.lesson.live

import com.vallenix.android.business.ke.data.Teacher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PracticeLessonDetailJsonAdapter(moshi: Moshi) : JsonAdapter<PracticeLessonDetail>() {
    /**
     * Uses the JSON name userSteps, so a key spelled parentSteps falls into the skip branch.
     */
    private val options = JsonReader.Options.of(
        "lesson",
        "teacher",
        "userSteps"
    )

    private val practiceLessonBriefAdapter: JsonAdapter<PracticeLessonBrief> =
        moshi.adapter(PracticeLessonBrief::class.java, emptySet(), "lesson")

    private val teacherAdapter: JsonAdapter<Teacher> =
        moshi.adapter(Teacher::class.java, emptySet(), "teacher")

    /**
     * Types.newParameterizedType keeps the element type, so the list's items are read as
     * ParentStep.
     */
    private val listOfParentStepAdapter: JsonAdapter<List<ParentStep>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ParentStep::class.java),
        emptySet(), "parentSteps"
    )

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PracticeLessonDetail").append(')')
    }

    override fun fromJson(reader: JsonReader): PracticeLessonDetail {
        var lesson: PracticeLessonBrief? = null
        var teacher: Teacher? = null
        var parentSteps: List<ParentStep>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value only fails when no earlier value was read
                0 -> lesson = practiceLessonBriefAdapter.fromJson(reader)
                    ?: lesson ?: throw Util.unexpectedNull("lesson", "lesson", reader)
                1 -> teacher = teacherAdapter.fromJson(reader)
                    ?: teacher ?: throw Util.unexpectedNull("teacher", "teacher", reader)
                2 -> parentSteps = listOfParentStepAdapter.fromJson(reader)
                    ?: parentSteps ?: throw Util.unexpectedNull("parentSteps", "userSteps", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object throws missingProperty, which takes both the property name
        // and the JSON name; for example, an object with lesson and teacher but no userSteps fails
        // on parentSteps.
        return PracticeLessonDetail(
            lesson = lesson ?: throw Util.missingProperty("lesson", "lesson", reader),
            teacher = teacher ?: throw Util.missingProperty("teacher", "teacher", reader),
            parentSteps = parentSteps ?: throw Util.missingProperty(
                "parentSteps",
                "userSteps",
                reader
            )
        )
    }

    /**
     * Writes lesson, teacher and userSteps in that order through the nested adapters.
     */
    override fun toJson(writer: JsonWriter, value_: PracticeLessonDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lesson")
        practiceLessonBriefAdapter.toJson(writer, value_.lesson)
        writer.name("teacher")
        teacherAdapter.toJson(writer, value_.teacher)
        writer.name("userSteps")
        listOfParentStepAdapter.toJson(writer, value_.parentSteps)
        writer.endObject()
    }
}
