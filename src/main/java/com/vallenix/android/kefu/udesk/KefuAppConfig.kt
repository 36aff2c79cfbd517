/*
 * Holds the Udesk settings the app reads: a base URL, a plugin id and an optional nested plugin
 * config, each of which can serialize itself through JsonUtils.toJson.
 */
package com.vallenix.android.kefu.udesk

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass
import unnamed.JsonUtils

@JsonClass(generateAdapter = true)
class KefuAppConfig(
    val baseUrl: String,
    val webPluginId: Long,
    val webPluginIdConfig: PluginConfig?,
) : IJsonable {

    override fun writeJson(): String = JsonUtils.toJson(this)

    @JsonClass(generateAdapter = true)
    class PluginConfig(
        val imUserKey: String?,
        val defaultGroupId: String?,
    ) : IJsonable {

        override fun writeJson(): String = JsonUtils.toJson(this)
    }
}
