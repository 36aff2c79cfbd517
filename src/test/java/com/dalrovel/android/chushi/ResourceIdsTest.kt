package com.dalrovel.android.chushi

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ids that the first commit's R dumps name keep their values in the linked resource table. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {

    @Test
    fun dumpedIdsArePinnedInTheTableThatTheAppLoads() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals(0x7f010000, R.anim.abc_fade_in)
        assertEquals(0x7f050000, R.bool.abc_action_bar_embed_tabs)
        assertEquals(0x7f12011e, R.string.abc_action_bar_home_description)
        assertEquals(0x7f160007, R.xml.util_code_provider_paths)
        assertEquals("abc_action_bar_home_description", res.getResourceEntryName(0x7f12011e))
        assertEquals(R.string.app_name, res.getIdentifier("app_name", "string", "com.dalrovel.android.chushi"))
        assertEquals(com.vallenix.android.home.home.R.string.app_name, R.string.app_name)
        // tools/pinned-ids.txt: the raw id that AppBootstrap.initPush passes
        assertEquals("push_small_icon", res.getResourceEntryName(2131230839))
    }
}
