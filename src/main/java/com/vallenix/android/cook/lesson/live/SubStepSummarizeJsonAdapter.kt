/*
 * Bridges SubStepSummarize into Moshi: reading goes through the Gson deserializer, and writing
 * goes through Moshi's adapter for the value's runtime subclass.
 */
package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.vallenix.android.json.JsonMapper

class SubStepSummarizeJsonAdapter(val moshi: Moshi) : JsonAdapter<SubStepSummarize>() {

    /**
     * readJsonValue consumes the whole payload as maps, lists and primitives before Gson turns it
     * into a tree.
     */
    override fun fromJson(reader: JsonReader): SubStepSummarize? {
        // The Gson deserializer chooses the subclass from the payload read as a tree.
        return SubStepSummarize.Deserializer()
            .deserialize(JsonMapper.getGson().toJsonTree(reader.readJsonValue()), SubStepSummarize::class.java, null)
    }

    override fun toJson(writer: JsonWriter, value: SubStepSummarize?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Looking up the runtime class keeps this adapter from calling itself and writes the
        // subclass's own fields.
        val adapter = moshi.adapter(value.javaClass)
        adapter.toJson(writer, value)
    }
}
