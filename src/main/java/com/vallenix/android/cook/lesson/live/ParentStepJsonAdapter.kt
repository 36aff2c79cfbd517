/*
 * Reads and writes ParentStep as a JSON object and maps the subSteps property to the userModules
 * key. The Int, String and SubStep-list adapters come from Moshi when the adapter is built. A
 * scalar field falls back to 0 or an empty string when its key is absent or null. The sub step
 * list is required, so fromJson throws when it is missing or only ever null.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ParentStepJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParentStep>() {
    /**
     * The when branches in fromJson depend on this order, because selectName returns a key's index
     * in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "timeHint", "actionHint", "userModules")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Building the adapter for the parameterized MutableList<SubStep> type makes each element go
     * through Moshi's SubStep adapter.
     */
    private val mutableListOfSubStepAdapter: JsonAdapter<MutableList<SubStep>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, SubStep::class.java), emptySet(), "subSteps")

    override fun fromJson(reader: JsonReader): ParentStep {
        var type: Int = 0
        var title: String = ""
        var timeHint: String = ""
        var actionHint: String = ""
        // subSteps starts as null rather than as an empty list, which lets the code tell a missing
        // userModules key apart from an empty one.
        var subSteps: MutableList<SubStep>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = intAdapter.fromJson(reader) ?: continue
                1 -> title = stringAdapter.fromJson(reader) ?: continue
                2 -> timeHint = stringAdapter.fromJson(reader) ?: continue
                3 -> actionHint = stringAdapter.fromJson(reader) ?: continue
                4 -> {
                    // With {"userModules":[…],"userModules":null} the first list is kept, while
                    // {"userModules":null} on its own throws unexpectedNull.
                    val readSubSteps = mutableListOfSubStepAdapter.fromJson(reader)
                    if (readSubSteps == null) {
                        // A null list is only rejected when no list was read before
                        if (subSteps == null) {
                            throw Util.unexpectedNull("subSteps", "userModules", reader)
                        }
                        continue
                    }
                    subSteps = readSubSteps
                }
                else -> {
                    // Unknown keys are dropped name and value together, so parsing continues at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When no userModules key appeared at all, missingProperty throws here, after the whole
        // object has been read.
        return ParentStep(
            type = type,
            title = title,
            timeHint = timeHint,
            actionHint = actionHint,
            subSteps = subSteps ?: throw Util.missingProperty("subSteps", "userModules", reader),
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ParentStep?) {
        if (value == null) {
            // Null input is rejected, so callers that need null output must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("timeHint")
        stringAdapter.toJson(writer, value.timeHint)
        writer.name("actionHint")
        stringAdapter.toJson(writer, value.actionHint)
        writer.name("userModules")
        mutableListOfSubStepAdapter.toJson(writer, value.subSteps)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ParentStep").append(')')
    }
}
