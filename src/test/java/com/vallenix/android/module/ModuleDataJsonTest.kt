/*
 * Checks that JsonUtils, given a plain Moshi with no registered adapters, still reads and writes
 * three module data classes. It also checks that VideoFeedConfig's own adapter falls back to its
 * declared default.
 */
package com.vallenix.android.module

import com.squareup.moshi.Moshi
import com.vallenix.android.module.account.user.data.NickName
import com.vallenix.android.module.video.play.webrtc.normal.snapshot.SignInfo
import com.vallenix.android.module.video.videofeed.data.VideoFeedConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.JsonUtils

class ModuleDataJsonTest {

    private val moshi = Moshi.Builder().build()

    @Test
    fun readsAndWritesBackThroughTheAdaptersFoundByName() {
        // Only the first test sets the shared Moshi. The second uses the local moshi directly and
        // does not depend on JsonUtils.
        JsonUtils.setMoshi(moshi)
        // The unknown extra key is skipped, and the result equals a SignInfo built from the three
        // known fields.
        val sign = JsonUtils.fromJson("""{"id":"7","fileName":"a.jpg","sign":"s1","extra":1}""", SignInfo::class.java)
        assertEquals(SignInfo("7", "a.jpg", "s1"), sign)
        assertEquals(sign, JsonUtils.fromJson(JsonUtils.toJson(sign), SignInfo::class.java))
        assertEquals("""{"nickName":"cook"}""", JsonUtils.toJson(NickName("cook")))
        assertTrue(JsonUtils.fromJson("""{"hasLiveFeed":true}""", VideoFeedConfig::class.java)!!.hasLiveFeed)
    }

    @Test
    fun missingKeyTakesTheDeclaredDefault() {
        // An empty object leaves hasLiveFeed at its declared false.
        assertFalse(moshi.adapter(VideoFeedConfig::class.java).fromJson("{}")!!.hasLiveFeed)
    }
}
