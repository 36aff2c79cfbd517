/*
 * Moshi round-trip tests of OfflineConfig. The first test reads nested leave, seat and feedback
 * configs, writes them with `writeJson` and reads them back. The second reads sparse JSON and
 * shows the defaults that missing keys take.
 */
package com.vallenix.android.ke.my.detail.offline

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.JsonUtils

class OfflineConfigJsonTest {

    @Test
    fun readsNestedConfigsAndWritesThemBack() {
        // Gives JsonUtils a plain Moshi, since `fromJson` and `writeJson` go through it.
        JsonUtils.setMoshi(Moshi.Builder().build())
        val json = """{"offlineClassId":12,"leaveConfig":{"enable":true},"seatConfig":{"enable":true,
            "openTime":100,"closeTime":200,"selectedSeat":{"id":3,"seatId":9}},"feedbackConfig":{"enable":false}}"""
        val config = JsonUtils.fromJson(json, OfflineConfig::class.java)!!
        assertEquals(12L, config.offlineClassId)
        assertTrue(config.leaveConfig!!.enable)
        assertEquals(200L, config.seatConfig!!.closeTime)
        assertEquals(9, config.seatConfig!!.selectedSeat!!.seatId)
        assertFalse(config.feedbackConfig!!.enable)
        val again = JsonUtils.fromJson(config.writeJson(), OfflineConfig::class.java)!!
        assertEquals(config.leaveConfig, again.leaveConfig)
        // Compares the whole seat config except the selected seat, whose `id` is checked on its
        // own next.
        assertEquals(config.seatConfig!!.copy(selectedSeat = null), again.seatConfig!!.copy(selectedSeat = null))
        assertEquals(3, again.seatConfig!!.selectedSeat!!.id)
        assertFalse(again.feedbackConfig!!.enable)
    }

    @Test
    fun missingKeysTakeTheDeclaredDefaults() {
        // Reads through the adapter directly: an absent class ID becomes 0, an absent leave config
        // null, and an empty seat object gives `enable` false with no selected seat.
        val config = Moshi.Builder().build().adapter(OfflineConfig::class.java).fromJson("""{"seatConfig":{}}""")!!
        assertEquals(0L, config.offlineClassId)
        assertNull(config.leaveConfig)
        assertFalse(config.seatConfig!!.enable)
        assertNull(config.seatConfig!!.selectedSeat)
    }
}
