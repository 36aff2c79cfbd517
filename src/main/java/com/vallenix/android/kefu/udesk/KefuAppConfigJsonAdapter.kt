/*
 * Reads and writes KefuAppConfig as a JSON object with the keys baseUrl, webPluginId and
 * webPluginIdConfig. fromJson walks the object key by key, matching names against a fixed options
 * table, and builds the config only after endObject. The nested config goes through whatever
 * adapter Moshi supplies for PluginConfig. toJson writes the same three keys in a fixed order.
 */
package com.vallenix.android.kefu.udesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

public class KefuAppConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KefuAppConfig>() {
    /**
     * The order here sets the indexes selectName returns, so the when branches in fromJson must
     * follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("baseUrl", "webPluginId",
            "webPluginIdConfig")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "baseUrl")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "webPluginId")

    private val nullablePluginConfigAdapter: JsonAdapter<KefuAppConfig.PluginConfig?> =
            moshi.adapter(KefuAppConfig.PluginConfig::class.java, emptySet(), "webPluginIdConfig")

    /**
     * Capacity 35 is the exact length of GeneratedJsonAdapter(KefuAppConfig): 21 + 13 + 1
     * characters.
     */
    public override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").
            append("KefuAppConfig").append(')') }

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): KefuAppConfig {
        // Missing or null values keep these defaults
        var baseUrlMutable: String = ""
        var webPluginIdMutable: Long = 0L
        var webPluginIdConfigMutable: KefuAppConfig.PluginConfig? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value wins; for example {"baseUrl":"a"} alone
            // yields KefuAppConfig("a", 0, null).
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader) ?: continue
                    baseUrlMutable = value
                }
                1 -> {
                    val value = longAdapter.fromJson(reader) ?: continue
                    webPluginIdMutable = value
                }
                2 -> {
                    webPluginIdConfigMutable = nullablePluginConfigAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields from the
                    // server do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return KefuAppConfig(baseUrlMutable, webPluginIdMutable, webPluginIdConfigMutable)
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: KefuAppConfig?) {
        // A null config is refused here; a caller wanting null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value_.baseUrl)
        writer.name("webPluginId")
        longAdapter.toJson(writer, value_.webPluginId)
        writer.name("webPluginIdConfig")
        nullablePluginConfigAdapter.toJson(writer, value_.webPluginIdConfig)
        writer.endObject()
    }
}
