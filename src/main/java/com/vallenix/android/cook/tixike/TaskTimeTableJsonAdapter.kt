/*
 * Converts TaskTimeTable objects to and from {"dayTime":…, "taskTypes":[…]} with Moshi. fromJson
 * skips unknown keys and lets dayTime default to 0. taskTypes is required: an absent key raises
 * missingProperty and a null value raises unexpectedNull. toJson writes both keys in that order.
 */
package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TaskTimeTableJsonAdapter(moshi: Moshi) : JsonAdapter<TaskTimeTable>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dayTime", "taskTypes")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "dayTime")

    /**
     * Integer::class.java gives the list a boxed element type for Moshi to resolve.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java),
                    emptySet(), "taskTypes")

    override fun fromJson(reader: JsonReader): TaskTimeTable {
        var dayTime: Long = 0L
        var taskTypes: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null from the adapter keeps the prior dayTime, which is 0 if none was
                    // read.
                    dayTime = longAdapter.fromJson(reader) ?: dayTime
                }
                1 -> {
                    // A null value keeps an earlier taskTypes value if one was read, and otherwise
                    // throws at once.
                    taskTypes = listOfIntAdapter.fromJson(reader) ?: taskTypes ?: throw Util.unexpectedNull("taskTypes", "taskTypes", reader)
                }
            }
        }
        reader.endObject()


        // For example, {"dayTime":5} has no taskTypes and fails here, after the whole object was
        // consumed.
        return TaskTimeTable(
                dayTime = dayTime,
                taskTypes = taskTypes ?: throw Util.missingProperty("taskTypes", "taskTypes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaskTimeTable?) {
        // Nullable values must be handled by wrapping this adapter with nullSafe().
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }

        writer.beginObject()
        writer.name("dayTime")
        longAdapter.toJson(writer, value_.dayTime)
        writer.name("taskTypes")
        listOfIntAdapter.toJson(writer, value_.taskTypes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TaskTimeTable"})"
}
