/*
 * Drives the lecture set list screen through CookScreens routing against the Backend rule's data.
 * One test reads the rows for set 41 and taps the second row; the other routes with set id 0.
 * CookScreens.start runs before each test and stop after it, so every route happens between the
 * two.
 */
package com.vallenix.android.ke.sale.home

import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.ke.R
import com.vallenix.android.cook.pay.sale.CookSaleCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.startedScreen

/** The lecture set list (K1), opened through the Router: the set's goods, and a goods row opens its sale detail. */
@RunWith(RobolectricTestRunner::class)
class LectureSetListTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun start() = CookScreens.start(null)

    @After
    fun stop() = CookScreens.stop()

    @Test
    fun theSetsGoodsShowAndARowOpensItsSaleDetail() {
        // The set id comes from the route path. Set 41 is one whose goods list starts with the two
        // cake rows checked below.
        val screen = CookScreens.route("/bake/lecture/set/41/list", LectureSetListActivity::class.java).get()
        val list = screen.findViewById<android.view.View>(R.id.content_container).findViewById<RecyclerView>(R.id.list_view)
        val rows = CookScreens.rows(list)
        assertTrue(rows[0].contains("海绵蛋糕") && rows[1].contains("芝士蛋糕"))
        // Tapping row 1, the second goods, starts CookSaleCenterActivity. Its extras carry content
        // id 412 as a string, with the type and select index both 0.
        CookScreens.tap(list, 1)
        val extras = startedScreen(CookSaleCenterActivity::class.java)
        assertEquals(listOf("0", "412", "0"), listOf("contentType", "contentId", "selectIndex").map { extras.getString(it) })
    }

    @Test
    fun aSetIdBelowOneEndsTheScreen() {
        // With 0 in the id segment, the screen is already finishing by the time route has returned
        // it. The test name puts the cut at ids below one.
        assertTrue(CookScreens.route("/bake/lecture/set/0/list", LectureSetListActivity::class.java).get().isFinishing)
    }
}
