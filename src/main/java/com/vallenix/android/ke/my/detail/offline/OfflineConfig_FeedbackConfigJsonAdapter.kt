/*
 * Reads and writes FeedbackConfig as an object with the single key "enable". Unknown keys are
 * skipped. A missing enable leaves the local false, as does one the boolean adapter reads as null,
 * so the primary constructor always receives a value. Writing always emits the enable key.
 */
package com.vallenix.android.ke.my.detail.offline

import com.vallenix.android.ke.my.detail.offline.OfflineConfig.FeedbackConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OfflineConfig_FeedbackConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedbackConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enable")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "enable")

    override fun toString(): String {
        return buildString(50) { append("GeneratedJsonAdapter(").append("OfflineConfig.FeedbackConfig").append(')') }
    }

    override fun fromJson(reader: JsonReader): FeedbackConfig {
        var enable: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // continue skips the assignment when the adapter yields null, so the earlier value
                // is kept.
                0 -> enable = booleanAdapter.fromJson(reader) ?: continue
            }
        }
        reader.endObject()
        return FeedbackConfig(enable)
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        booleanAdapter.toJson(writer, value_.enable)
        writer.endObject()
    }

}
