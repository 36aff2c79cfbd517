/*
 * Converts CookParentStep to and from JSON through Moshi adapters for Int, String and List<Int>.
 * fromJson accepts the keys in any order, matches them through the options table, skips unknown
 * keys, and builds the object only after endObject. An absent or null partIndex or partName falls
 * back to 0 or "", while stepIndexes must appear with a non-null value. toJson always writes the
 * three keys in a fixed order and refuses a null value.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CookParentStepJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CookParentStep>() {
    /**
     * selectName returns the position in this list (0, 1, 2) or -1, so the order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("partIndex", "partName",
            "stepIndexes")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "partIndex")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "partName")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
                    emptySet(), "stepIndexes")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CookParentStep").append(')')
    }

    override fun fromJson(reader: JsonReader): CookParentStep {
        // Starting at the defaults means that for {"stepIndexes":[0,1]} the result has partIndex 0
        // and partName "".
        var partIndex: Int? = 0
        var partName: String? = ""
        var stepIndexes: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> partIndex = intAdapter.fromJson(reader) ?: continue
                1 -> partName = stringAdapter.fromJson(reader) ?: continue
                // A JSON null throws only if no earlier stepIndexes key set a value; with a
                // duplicate key, the earlier list is kept.
                2 -> stepIndexes = listOfIntAdapter.fromJson(reader) ?: if (stepIndexes == null)
                    throw Util.unexpectedNull("stepIndexes", "stepIndexes", reader)
                else continue
                -1 -> {
                    // Both calls are needed: one drops the unmatched key, the other drops its
                    // whole value, including any nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _result = CookParentStep(
                partIndex = partIndex ?: 0,
                partName = partName ?: "",
                stepIndexes = stepIndexes ?: throw Util.missingProperty("stepIndexes",
                        "stepIndexes", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value: CookParentStep?) {
        if (value == null) {
            // Null cannot be written here; wrapping with nullSafe() makes the adapter write a JSON
            // null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("partIndex")
        intAdapter.toJson(writer, value.partIndex)
        writer.name("partName")
        stringAdapter.toJson(writer, value.partName)
        writer.name("stepIndexes")
        listOfIntAdapter.toJson(writer, value.stepIndexes)
        writer.endObject()
    }
}
