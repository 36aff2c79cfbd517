/*
 * Converts SubStep to and from JSON with Moshi, reading the wire names userModuleId and payload
 * into userStepId and summarize. fromJson scans the object once, matches each key against the
 * options table by position and skips keys it does not know. toJson writes all seven fields in a
 * fixed order. allStepIndex is neither read nor written, so a decoded SubStep keeps 0 there.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubStepJsonAdapter(moshi: Moshi) : JsonAdapter<SubStep>() {
    /**
     * The position of each name here is the number selectName returns below, so reordering this
     * list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "userModuleId", "title", "status", "timeHint", "actionHint", "payload")
    /**
     * One Int adapter serves both type and status; the last argument only labels the property for
     * Moshi's lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "userStepId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val nullableSubStepSummarizeAdapter: JsonAdapter<SubStepSummarize?> = moshi.adapter(SubStepSummarize::class.java, emptySet(), "summarize")
    public override fun toString(): String = StringBuilder(29).append("GeneratedJsonAdapter(").append("SubStep").append(')').toString()
    /**
     * Each local starts at a default (0, 0L, empty string, null). A key that is absent, or whose
     * adapter returns null, leaves it there. So {"type":40} yields a SubStep with userStepId 0, an
     * empty title and a null summarize, and raises no missing-property error.
     */
    public override fun fromJson(reader: JsonReader): SubStep {
        var type = 0
        var userStepId = 0L
        var title = ""
        var status = 0
        var timeHint = ""
        var actionHint = ""
        var summarize: SubStepSummarize? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result jumps to the next key, keeping the earlier value. With
                    // duplicate keys, the last non-null one wins.
                    type = intAdapter.fromJson(reader) ?: continue
                }
                1 -> {
                    userStepId = longAdapter.fromJson(reader) ?: continue
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: continue
                }
                3 -> {
                    status = intAdapter.fromJson(reader) ?: continue
                }
                4 -> {
                    timeHint = stringAdapter.fromJson(reader) ?: continue
                }
                5 -> {
                    actionHint = stringAdapter.fromJson(reader) ?: continue
                }
                6 -> {
                    // Unlike the other fields, a null payload is stored, replacing any payload
                    // read earlier in the same object.
                    summarize = nullableSubStepSummarizeAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return SubStep(
            type = type,
            userStepId = userStepId,
            title = title,
            status = status,
            timeHint = timeHint,
            actionHint = actionHint,
            summarize = summarize
        )
    }

    /**
     * The output has no allStepIndex, so a round trip resets it to 0.
     */
    public override fun toJson(writer: JsonWriter, value_: SubStep?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("userModuleId")
        longAdapter.toJson(writer, value_.userStepId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("timeHint")
        stringAdapter.toJson(writer, value_.timeHint)
        writer.name("actionHint")
        stringAdapter.toJson(writer, value_.actionHint)
        writer.name("payload")
        nullableSubStepSummarizeAdapter.toJson(writer, value_.summarize)
        writer.endObject()
    }
}
