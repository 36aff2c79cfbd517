package com.vallenix.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads any value as [defaultValue] (skipping it) and writes null: the fallback of a polymorphic
 * adapter for labels it does not know.
 */
class DefaultValueJsonAdapter<T>(private val defaultValue: T) : JsonAdapter<T>() {

    override fun fromJson(reader: JsonReader): T {
        reader.skipValue()
        return defaultValue
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        writer.nullValue()
    }
}
