/*
 * Converts TaskTimeTableWrapper objects to and from {"items":[…]} with Moshi. Each list element is
 * handled by the adapter Moshi resolves for TaskTimeTable. No key is required: a missing or null
 * items gives a wrapper holding null, and unknown keys are skipped.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TaskTimeTableWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<TaskTimeTableWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val nullableListOfTaskTimeTableAdapter: JsonAdapter<List<TaskTimeTable>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TaskTimeTable::class.java),
                    emptySet(), "items")

    override fun fromJson(reader: JsonReader): TaskTimeTableWrapper {
        // Stays null if the items key is absent, and a repeated key means the last value wins.
        var items: List<TaskTimeTable>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is stored as is, with no fallback and no error.
                    items = nullableListOfTaskTimeTableAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return TaskTimeTableWrapper(
                items = items
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaskTimeTableWrapper?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }

        writer.beginObject()
        writer.name("items")
        // A null list is handed to the nullable list adapter instead of being rejected.
        nullableListOfTaskTimeTableAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TaskTimeTableWrapper"})"
}
