/*
 * Checks that KefuAppConfig reads through JsonUtils with a plain Moshi. It also checks that
 * writeJson writes back a normalised form: unknown keys dropped, null nested fields omitted, and
 * missing or null top-level values replaced by defaults.
 */
package com.vallenix.android.kefu.udesk

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import unnamed.JsonUtils

class KefuAppConfigTest {

    @Before
    fun setUp() {
        // JsonUtils is given the Moshi it parses with before each test, since fromJson here
        // depends on it.
        JsonUtils.setMoshi(Moshi.Builder().build())
    }

    @Test
    fun readsNestedConfigAndWritesItBack() {
        val json = """{"baseUrl":"https://kefu.example","webPluginId":42,
            "webPluginIdConfig":{"imUserKey":"k1","defaultGroupId":null},"extra":1}"""
        val config = JsonUtils.fromJson(json, KefuAppConfig::class.java)!!
        assertEquals("https://kefu.example", config.baseUrl)
        assertEquals(42L, config.webPluginId)
        assertEquals("k1", config.webPluginIdConfig!!.imUserKey)
        assertNull(config.webPluginIdConfig!!.defaultGroupId)
        // writeJson drops both the unknown extra key and the null defaultGroupId, so the written
        // text holds only the known non-null values.
        val written = config.writeJson()
        assertEquals(
            """{"baseUrl":"https://kefu.example","webPluginId":42,"webPluginIdConfig":{"imUserKey":"k1"}}""",
            written
        )
        // Reading the written text and writing it again gives the same string, so the output is
        // stable under a round trip.
        assertEquals(written, JsonUtils.fromJson(written, KefuAppConfig::class.java)!!.writeJson())
    }

    @Test
    fun missingOrNullKeysFallBackToEmptyAndZero() {
        // A null baseUrl becomes an empty string and a missing webPluginId becomes 0, while a
        // missing nested config stays null.
        val config = JsonUtils.fromJson("""{"baseUrl":null}""", KefuAppConfig::class.java)!!
        assertEquals("", config.baseUrl)
        assertEquals(0L, config.webPluginId)
        assertNull(config.webPluginIdConfig)
    }
}
