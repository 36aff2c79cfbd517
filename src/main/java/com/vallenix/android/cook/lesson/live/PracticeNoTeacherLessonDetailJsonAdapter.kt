/*
 * Converts PracticeNoTeacherLessonDetail to and from a JSON object with the keys "practice" and
 * "userSteps". Each value is handed to an adapter obtained from the Moshi instance at
 * construction. fromJson walks the object once and keeps the last non-null value for each key. It
 * builds the detail only after both keys have been seen. toJson writes the same two keys in a
 * fixed order, so its output reads back through fromJson. The list is held in the parentSteps
 * property, and error messages name that property next to the JSON key "userSteps".
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class PracticeNoTeacherLessonDetailJsonAdapter(moshi: Moshi) : JsonAdapter<PracticeNoTeacherLessonDetail>() {
    /**
     * Index order matters here: selectName returns 0 for "practice" and 1 for "userSteps", and
     * these values pick the matching when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("practice", "userSteps")
    private val practiceBriefAdapter: JsonAdapter<PracticeBrief> =
        moshi.adapter(PracticeBrief::class.java, emptySet(), "practice")
    private val listOfParentStepAdapter: JsonAdapter<List<ParentStep>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParentStep::class.java), emptySet(), "parentSteps")

    /**
     * The capacity of 51 is the exact length of the result: 21 characters of
     * "GeneratedJsonAdapter(", 29 of the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("PracticeNoTeacherLessonDetail").append(')')
    }

    override fun fromJson(jsonReader: JsonReader): PracticeNoTeacherLessonDetail {
        jsonReader.beginObject()
        var practiceBrief: PracticeBrief? = null
        var list: List<ParentStep>? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                0 -> {
                    val readBrief = practiceBriefAdapter.fromJson(jsonReader)
                    // A JSON null keeps a value read earlier and fails only while none was read.
                    if (readBrief == null) {
                        if (practiceBrief == null) {
                            throw Util.unexpectedNull("practice", "practice", jsonReader)
                        }
                    } else {
                        practiceBrief = readBrief
                    }
                }
                1 -> {
                    val readList = listOfParentStepAdapter.fromJson(jsonReader)
                    if (readList == null) {
                        if (list == null) {
                            throw Util.unexpectedNull("parentSteps", "userSteps", jsonReader)
                        }
                    } else {
                        list = readList
                    }
                }
            }
        }
        jsonReader.endObject()
        // Both keys are required. These checks run after endObject, so an object that lacks either
        // key fails only once it has been read to its end.
        if (practiceBrief == null) {
            throw Util.missingProperty("practice", "practice", jsonReader)
        }
        if (list == null) {
            throw Util.missingProperty("parentSteps", "userSteps", jsonReader)
        }
        return PracticeNoTeacherLessonDetail(practiceBrief, list)
    }

    @Throws(IOException::class)
    override fun toJson(jsonWriter: JsonWriter, practiceNoTeacherLessonDetail: PracticeNoTeacherLessonDetail?) {
        // Writing a null detail fails here. Wrapping this adapter with nullSafe handles null
        // before this method is reached.
        if (practiceNoTeacherLessonDetail == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("practice")
        practiceBriefAdapter.toJson(jsonWriter, practiceNoTeacherLessonDetail.practice)
        jsonWriter.name("userSteps")
        listOfParentStepAdapter.toJson(jsonWriter, practiceNoTeacherLessonDetail.parentSteps)
        jsonWriter.endObject()
    }
}
