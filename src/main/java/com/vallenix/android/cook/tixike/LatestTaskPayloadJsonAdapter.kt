package com.vallenix.android.cook.tixike

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads a [LatestTaskPayload] with the adapter of the lesson class that its "type" names
 * ([LatestTaskPayload.classOf]); an unknown type gives a plain payload. Writes a payload with the
 * adapter of its own class.
 */
class LatestTaskPayloadJsonAdapter(private val moshi: Moshi) : JsonAdapter<LatestTaskPayload>() {

    override fun fromJson(reader: JsonReader): LatestTaskPayload? {
        val value = reader.readJsonValue() as? Map<*, *> ?: return null
        val type = (value["type"] as? Number)?.toInt() ?: 0
        val lessonClass = LatestTaskPayload.classOf(type) ?: return LatestTaskPayload(type)
        return moshi.adapter(lessonClass).fromJsonValue(value)
    }

    override fun toJson(writer: JsonWriter, value: LatestTaskPayload?) {
        when {
            value == null -> writer.nullValue()
            value.javaClass == LatestTaskPayload::class.java ->
                writer.beginObject().name("type").value(value.type.toLong()).endObject()
            else -> moshi.adapter(value.javaClass).toJson(writer, value)
        }
    }
}
