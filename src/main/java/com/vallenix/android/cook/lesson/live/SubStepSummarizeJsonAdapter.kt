package com.vallenix.android.cook.lesson.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import unnamed.GsonBackedJsonReader

class SubStepSummarizeJsonAdapter(val moshi: Moshi) : JsonAdapter<SubStepSummarize>() {

    override fun fromJson(reader: JsonReader): SubStepSummarize? {
        // Reading only works through GsonBackedJsonReader, which lets the Gson deserializer choose
        // the subclass. Any other reader throws.
        if (reader is GsonBackedJsonReader) {
            return SubStepSummarize.Deserializer()
                .deserialize(reader.readJsonElement(), SubStepSummarize::class.java, null)
        }
        throw Exception("not support")
    }

    override fun toJson(writer: JsonWriter, value: SubStepSummarize?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Uses the adapter of the runtime subclass, so that subclass's fields are written.
        val adapter = moshi.adapter(value.javaClass)
        adapter.toJson(writer, value)
    }
}
