/*
 * Reads and writes KefuAppConfig.PluginConfig as a JSON object with imUserKey and defaultGroupId.
 * Both fields are nullable and share one string adapter, so an absent key and an explicit null
 * both end up as null.
 */
package com.vallenix.android.kefu.udesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

public class KefuAppConfig_PluginConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KefuAppConfig.PluginConfig>() {
    /**
     * Index 0 maps to imUserKey and index 1 to defaultGroupId in the when below; keep the two in
     * the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imUserKey", "defaultGroupId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "imUserKey")

    /**
     * Capacity 48 matches the length of GeneratedJsonAdapter(KefuAppConfig.PluginConfig): 21 + 26
     * + 1 characters.
     */
    public override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(").
            append("KefuAppConfig.PluginConfig").append(')') }

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): KefuAppConfig.PluginConfig {
        var imUserKeyMutable: String? = null
        var defaultGroupIdMutable: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imUserKeyMutable = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    defaultGroupIdMutable = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // For example, {"imUserKey":"k","extra":1} skips extra and gives
                    // PluginConfig("k", null).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return KefuAppConfig.PluginConfig(imUserKeyMutable, defaultGroupIdMutable)
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: KefuAppConfig.PluginConfig?) {
        // A null PluginConfig itself is refused; nulls inside it are written through the nullable
        // string adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imUserKey")
        nullableStringAdapter.toJson(writer, value_.imUserKey)
        writer.name("defaultGroupId")
        nullableStringAdapter.toJson(writer, value_.defaultGroupId)
        writer.endObject()
    }
}
