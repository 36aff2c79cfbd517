/*
 * Reads and writes LeaveConfig as a JSON object with the single key enable. fromJson starts from
 * false, takes the value of enable and skips every other key. toJson writes enable back from the
 * object.
 */
package com.vallenix.android.ke.my.detail.offline

import com.vallenix.android.ke.my.detail.offline.OfflineConfig.LeaveConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter that Moshi looks up by name for LeaveConfig; a missing or null "enable" keeps the
 * declared default false.
 */
class OfflineConfig_LeaveConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LeaveConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enable")
    /**
     * Using the boxed Boolean type lets a JSON null come back as null rather than fail.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "enable")

    override fun toString(): String = "GeneratedJsonAdapter(OfflineConfig.LeaveConfig)"

    override fun fromJson(reader: JsonReader): LeaveConfig {
        var enable = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for any other name, whose
            // name and value are then both skipped. For example, {"enable":true,"x":1} yields
            // enable true.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> enable = booleanAdapter.fromJson(reader) ?: continue
            }
        }
        reader.endObject()
        return LeaveConfig(enable)
    }

    override fun toJson(writer: JsonWriter, value_: LeaveConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        booleanAdapter.toJson(writer, value_.enable)
        writer.endObject()
    }
}
