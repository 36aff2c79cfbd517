/*
 * Adds RateGuideFragment to an FbActivity for a signed-in user and drives its buttons. Share goes
 * through a channel dialog to ShareManager. Cancel removes the fragment and stores a flag in
 * SharedPrefs. CookScreens.start and stop wrap each test, and idle is called after each step whose
 * work is posted to the main looper.
 */
package com.vallenix.android.module.rateapp

import android.view.View
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.module.rateapp.view.RateGuideFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.SharedPrefs
import unnamed.ShareManager

/** The rate-app guide (U5): sharing the app with the user's name, and "later" closes it for good. */
@RunWith(RobolectricTestRunner::class)
class RateGuideFragmentTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun start() = CookScreens.start("13900000007", "right-pw")

    @After
    fun stop() = CookScreens.stop()

    @Test
    fun theGuideSharesTheAppAndLaterClosesItForGood() {
        val activity = Robolectric.buildActivity(FbActivity::class.java).setup().get()
        val guide = RateGuideFragment()
        // commitNow attaches the fragment at once, so requireView works after the following idle.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, guide, "rate").commitNow()
        CookScreens.idle()
        val root = guide.requireView()
        // No app store on the device: no rate button.
        assertEquals(View.GONE, root.findViewById<View>(R.id.rate).visibility)

        root.findViewById<View>(R.id.share).performClick()
        // Item 0 of the channel dialog gives share type 0 on the request ShareManager records.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().listView).performItemClick(0)
        val shared = ShareManager.getInstance().lastShare as ShareManager.ShareRequest
        assertEquals(0, shared.shareType)
        // The share text ends with the jump link, and the description is non-empty. This holds
        // only if the info has both a link and a description, or the !! throws.
        assertTrue(shared.info.text!!.endsWith(shared.info.jumpUrl!!) && shared.info.description!!.isNotEmpty())

        root.findViewById<View>(R.id.cancel).performClick()
        CookScreens.idle()
        // After cancel the fragment is gone from the manager, and the handled flag in the rate_app
        // prefs reads true. The test name takes this as the guide being closed for good.
        assertNull(activity.supportFragmentManager.findFragmentByTag("rate"))
        assertTrue(SharedPrefs.getBoolean("rate_app", "handled", false))
    }
}
