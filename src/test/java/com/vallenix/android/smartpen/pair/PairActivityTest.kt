/*
 * Drives PairActivity, the screen behind /smartpen/pair, through its two pairing steps on
 * Robolectric's main looper. The pens in reach come from the chushi.smartpen.pens property as a
 * comma-separated list. Bluetooth is switched through the shadow adapter. Time moves forward with
 * idleFor, so the search and connect delays run without real waiting. CookScreens is started
 * before the screen is routed and stopped after. The property is cleared in tearDown so that the
 * next test starts with none.
 */
package com.vallenix.android.smartpen.pair

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.os.Looper
import android.view.View
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.smartpen.manager.PenManager
import com.vallenix.android.smartpen.pair.PenConnStatePresenter.PennConnState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PenSearcher
import java.time.Duration

/** /smartpen/pair (D1): the two pairing steps, on the pen stand-in (pens in reach: chushi.smartpen.pens). */
@RunWith(RobolectricTestRunner::class)
class PairActivityTest {
    @Before
    fun setUp() {
        CookScreens.start(null)
        // Bluetooth stays on unless a test turns it off; the last step of the second test relies
        // on this.
        bluetooth(true)
    }

    @After
    fun tearDown() {
        System.clearProperty("chushi.smartpen.pens")
        CookScreens.stop()
    }

    @Test
    fun searchFindsThePenConnectsToItAndClosesThePairing() {
        System.setProperty("chushi.smartpen.pens", "Pen-7,Pen-8")
        val screen = CookScreens.route("/smartpen/pair", PairActivity::class.java).get()
        // Step 1 shows the step counter, the search tip and the search button text, and the
        // progress view stays hidden until a search starts.
        assertEquals(listOf("第1/2步", "设备查找", "蓝牙查找"), texts(screen))
        assertEquals(View.GONE, screen.pairProgressView.visibility)

        // The click starts the search, moves the screen to step 2, makes the button a stop action
        // and shows the progress view.
        screen.pairSearchView.performClick()
        assertEquals(listOf("第2/2步", "设备连接", "停止查找"), texts(screen))
        assertEquals(View.VISIBLE, screen.pairProgressView.visibility)

        // While the search runs, the shared PenManager still reports NOT_PAIR and the screen stays
        // open.
        assertEquals(PennConnState.NOT_PAIR, PenManager.getInstance().connState)
        assertFalse(screen.isFinishing)
        // The search takes SEARCH_MILLIS, connecting to the first pen found CONNECT_MILLIS more.
        passTime(PenSearcher.SEARCH_MILLIS + PenManager.CONNECT_MILLIS)
        assertEquals("Pen-7", PenManager.getInstance().connectedPen)
        assertEquals(PennConnState.CONNECTED, PenManager.getInstance().connState)
        // A successful connect finishes the screen with RESULT_OK.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun noPenInReachAStoppedSearchAndBluetoothOffEachEndThePairing() {
        // An empty property means the search ends with no pen found.
        System.setProperty("chushi.smartpen.pens", "")
        val screen = CookScreens.route("/smartpen/pair", PairActivity::class.java).get()
        screen.pairSearchView.performClick()
        passTime(PenSearcher.SEARCH_MILLIS)
        // With no pen found, the screen shows a toast and returns to step 1.
        assertEquals("没有找到笔，请确保笔的指示灯是白色", CookScreens.toastText())
        assertEquals(listOf("第1/2步", "设备查找", "蓝牙查找"), texts(screen))

        System.setProperty("chushi.smartpen.pens", "Pen-7")
        screen.pairSearchView.performClick()
        // A second click on the same view ends the search and returns to step 1 at once.
        screen.pairSearchView.performClick() // stop
        assertEquals(listOf("第1/2步", "设备查找", "蓝牙查找"), texts(screen))
        // Even after the full search and connect time, a stopped search neither connects nor
        // closes the screen.
        passTime(PenSearcher.SEARCH_MILLIS + PenManager.CONNECT_MILLIS)
        assertFalse(screen.isFinishing)

        bluetooth(false)
        // With Bluetooth off, a click on search finishes the screen instead of searching.
        screen.pairSearchView.performClick()
        assertTrue(screen.isFinishing)
    }

    private fun texts(screen: PairActivity) = listOf(screen.titleBar.titleView.text.toString(),
        screen.tipTitleView.text.toString(), screen.pairTextView.text.toString())

    /**
     * Runs every main-looper task due within millis and moves the looper clock forward by that
     * amount.
     */
    private fun passTime(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun bluetooth(on: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java)
        shadowOf(manager.adapter).setEnabled(on)
    }
}
