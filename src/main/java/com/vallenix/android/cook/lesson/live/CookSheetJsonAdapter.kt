/*
 * Converts CookSheet to and from JSON with Moshi, using delegate adapters for Long, String and the
 * two list types. The JSON key "partList" maps to the property parentStepList, while the other
 * keys keep their property names. fromJson reads the keys in any order and skips unknown ones. An
 * absent or null sheetId or sheetName falls back to 0L or "", while both lists are required and
 * non-null. toJson writes all four keys in a fixed order and throws on a null value.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CookSheetJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CookSheet>() {
    /**
     * The positions 0 to 3 in this list are the values selectName returns to the when branches in
     * fromJson, so the two must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sheetId", "sheetName",
            "partList", "stepList")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "sheetId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sheetName")

    /**
     * Element parsing goes to whatever adapter the Moshi instance resolves for CookParentStep.
     */
    private val listOfCookParentStepAdapter: JsonAdapter<List<CookParentStep>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CookParentStep::class.java),
                    emptySet(), "parentStepList")

    private val listOfCookStepAdapter: JsonAdapter<List<CookStep>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CookStep::class.java),
                    emptySet(), "stepList")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CookSheet").append(')')
    }

    override fun fromJson(reader: JsonReader): CookSheet {
        // With these defaults, an input that has only the two lists yields sheetId 0 and sheetName
        // "".
        var sheetId: Long? = 0L
        var sheetName: String? = ""
        var parentStepList: List<CookParentStep>? = null
        var stepList: List<CookStep>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sheetId = longAdapter.fromJson(reader) ?: continue
                1 -> sheetName = stringAdapter.fromJson(reader) ?: continue
                // A null partList throws only if no earlier partList key supplied a list;
                // otherwise the earlier list is kept. The error names both the property and the
                // JSON key.
                2 -> parentStepList = listOfCookParentStepAdapter.fromJson(reader) ?: if (parentStepList == null)
                    throw Util.unexpectedNull("parentStepList", "partList", reader)
                else continue
                3 -> stepList = listOfCookStepAdapter.fromJson(reader) ?: if (stepList == null)
                    throw Util.unexpectedNull("stepList", "stepList", reader)
                else continue
                -1 -> {
                    // This discards the key and its complete value, so extra fields sent by the
                    // server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key for either list throws here, after the whole object has been read.
        val _result = CookSheet(
                sheetId = sheetId ?: 0L,
                sheetName = sheetName ?: "",
                parentStepList = parentStepList ?: throw Util.missingProperty("parentStepList",
                        "partList", reader),
                stepList = stepList ?: throw Util.missingProperty("stepList", "stepList", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value: CookSheet?) {
        if (value == null) {
            // Use nullSafe() to write null sheets as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sheetId")
        longAdapter.toJson(writer, value.sheetId)
        writer.name("sheetName")
        stringAdapter.toJson(writer, value.sheetName)
        writer.name("partList")
        listOfCookParentStepAdapter.toJson(writer, value.parentStepList)
        writer.name("stepList")
        listOfCookStepAdapter.toJson(writer, value.stepList)
        writer.endObject()
    }
}
