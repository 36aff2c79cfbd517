/*
 * Checks that LiveConfig reads from and writes to JSON through the Moshi held by JsonUtils,
 * including defaults and null handling, and that a Location round-trips through a Parcel.
 */
package com.vallenix.android.business.ke.data

import android.os.Parcel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.JsonUtils

@RunWith(RobolectricTestRunner::class)
class KeDataTest {

    @Before
    fun setUp() {
        // JsonUtils keeps its Moshi in shared state, so each test installs a fresh plain one
        // before any fromJson call.
        JsonUtils.setMoshi(Moshi.Builder().build())
    }

    @Test
    fun liveConfigReadsAllKeysAndWritesThemBack() {
        val json = """{"episodeId":9,"supportMultiGroup":true,"videoDisplayType":1,
            "exerciseBizType":2,"avForwardType":1,"verticalModeType":1,"unknown":[1]}"""
        val config = JsonUtils.fromJson(json, LiveConfig::class.java)!!
        assertEquals(LiveConfig(9, true, 1, 2, 1, 1), config)
        assertTrue(config.isSupportExercise)
        assertEquals(config, JsonUtils.fromJson(config.writeJson(), LiveConfig::class.java))
    }

    @Test
    fun liveConfigMissingKeysTakeTheConstructorDefaults() {
        val config = JsonUtils.fromJson("""{"episodeId":5}""", LiveConfig::class.java)!!
        assertEquals(LiveConfig(episodeId = 5), config)
        assertFalse(config.isSupportExercise)
    }

    /**
     * A number given as an explicit null fails, while a missing key takes the default, as the
     * previous test shows.
     */
    @Test(expected = JsonDataException::class)
    fun liveConfigNullNumberIsRejected() {
        JsonUtils.fromJson("""{"episodeId":5,"exerciseBizType":null}""", LiveConfig::class.java)
    }

    @Test
    fun locationSurvivesAParcel() {
        val parcel = Parcel.obtain()
        Location(3, "Beijing", true).writeToParcel(parcel, 0)
        // Rewinds to the start, because writeToParcel leaves the position after the written data
        // where createFromParcel would read nothing.
        parcel.setDataPosition(0)
        assertEquals(Location(3, "Beijing", true), Location.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
