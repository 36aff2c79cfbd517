/*
 * Drives the goods tab of /home: signed out, signed in, opening goods and lectures, an empty data
 * set, and GoodsViewModel.combineHomeResponses called directly. Each test clears RouteProbe and
 * signs out first. goodsList taps the course icon, then finds list_view in the GoodsFragment
 * tagged with its class name. items reads the single GoodsRecyclerAdapter inside the ConcatAdapter
 * and turns goods into their ids, lecture lists into their titles, and leaves other items as they
 * are. HomeTabs.scrollToEnd loads the next page.
 */
package com.vallenix.android.home.home.goods

import android.app.Activity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.business.ke.data.Lecture
import com.vallenix.android.cook.tixike.detail.TiXiKeDetailActivity
import com.vallenix.android.home.home.HomeActivity
import com.vallenix.android.home.home.HomeTabs
import com.vallenix.android.home.home.HomeTabs.rowAt
import com.vallenix.android.home.home.HomeTabs.texts
import com.vallenix.android.home.home.R
import com.vallenix.android.cook.pay.sale.CookSaleCenterActivity
import com.vallenix.android.retrofit.data.BaseRsp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import unnamed.ApiHosts
import unnamed.GoodsRecyclerAdapter
import unnamed.RouteProbe
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date

/** The bake-course goods tab of /home against the backend stand-in's test data. */
@RunWith(RobolectricTestRunner::class)
class GoodsTabTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun clear() {
        RouteProbe.clear()
        // Signing out first makes the signed-out state the starting point of each test.
        HomeTabs.signOut()
    }

    /**
     * The fragment is looked up by its class-name tag; if none is found, the cast fails.
     */
    private fun HomeActivity.goodsList(): RecyclerView {
        binding.courseIc.performClick()
        HomeTabs.idle()
        return (supportFragmentManager.findFragmentByTag(GoodsFragment::class.java.name) as GoodsFragment)
            .requireView().findViewById(R.id.list_view)
    }

    /** The list's items: goods as their ids, the lecture strip as its titles, titles and placeholders as they are. */
    private fun items(list: RecyclerView): List<Any?> =
        (list.adapter as ConcatAdapter).adapters.filterIsInstance<GoodsRecyclerAdapter>().single().let { a ->
            (0 until a.itemCount).map { i ->
                when (val item = a.getItem(i)) {
                    is Goods -> item.id
                    is List<*> -> item.map { (it as? UserLecture)?.lecture?.title ?: (it as Lecture).title }
                    else -> item
                }
            }
        }

    @Test
    fun signedOutShowsTheLectureStripTheRecommendedGoodsWithPricesAndTheNextPage() {
        val list = HomeTabs.open().goodsList()
        // The first page holds the lecture strip, the "推荐课程" heading and goods 101 to 110.
        assertEquals(listOf(listOf("面包基础课", "蛋糕进阶课"), "推荐课程") + (101L..110L), items(list))
        assertTrue(texts(rowAt(list, 0)).containsAll(listOf("面包基础课", "蛋糕进阶课")))
        assertEquals(listOf("推荐课程"), texts(rowAt(list, 1)))
        // The current and old prices make up a single text.
        assertTrue(texts(rowAt(list, 2)).containsAll(listOf("法棍课", "￥59 ￥99")))
        assertTrue(texts(rowAt(list, 3)).let { it.contains("￥199") && it.any { t -> t.endsWith(" 系统烘焙课") } })
        assertTrue(texts(rowAt(list, 4)).containsAll(listOf("蛋糕合集", "海绵蛋糕", "芝士蛋糕", "￥99")))
        // The time is formatted in the JVM's default zone, the same way the expected row text is
        // built, so the check does not depend on the zone.
        val startsAt = SimpleDateFormat("MM.dd HH:mm").format(Date(4070908800000L))
        assertTrue(texts(rowAt(list, 5)).containsAll(listOf("马卡龙课", "${startsAt}开售", "限售席位", "30")))

        // Reaching the end loads the next page, which adds goods 111 and 112.
        HomeTabs.scrollToEnd(list)
        assertEquals((101L..112L).toList(), items(list).filterIsInstance<Long>())
    }

    @Test
    fun signedInShowsTheBakeCoursesTitleAndNoLectureStrip() {
        // Signed in, the list starts with the "烘焙课程" heading and has no strip.
        val list = HomeTabs.signedIn().goodsList()
        assertEquals(listOf<Any>("烘焙课程") + (101L..110L), items(list))
        HomeTabs.scrollToEnd(list)
        assertEquals(listOf<Any>("烘焙课程") + (101L..112L), items(list))
    }

    @Test
    fun goodsOpenTheSaleDetailForAResultThatReloadsAndLecturesOpenTheirPages() {
        val home = HomeTabs.open()
        val list = home.goodsList()
        HomeTabs.scrollToEnd(list)
        // Position 4 after the strip and heading is goods 103, so contentId is "103".
        rowAt(list, 4).performClick()
        val sale = shadowOf(home).nextStartedActivityForResult
        assertEquals(CookSaleCenterActivity::class.java.name, sale.intent.component!!.className)
        assertEquals(listOf("3", "103", "0"), listOf("contentType", "contentId", "selectIndex").map { sale.intent.getStringExtra(it) })
        // An OK result reloads the tab, so the list falls back to the first page of 101 to 110.
        shadowOf(home).receiveResult(sale.intent, Activity.RESULT_OK, null)
        HomeTabs.idle()
        assertEquals((101L..110L).toList(), items(list).filterIsInstance<Long>())

        // Row 0 is the strip, which is itself a RecyclerView.
        val strip = rowAt(list, 0) as RecyclerView
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(TiXiKeDetailActivity::class.java.name, detail.component!!.className)
        // The first strip item opens the detail with userLectureId 51 and lectureId 301.
        assertEquals(listOf("51", "301"), listOf("userLectureId", "lectureId").map { detail.getStringExtra(it) })
        strip.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val lecture = shadowOf(home).nextStartedActivity
        // The second strip item starts a content page for contentId 311.
        assertEquals(listOf("0", "311"), listOf("contentType", "contentId").map { lecture.getStringExtra(it) })
    }

    @Test
    fun withNoGoodsTheTabSaysSo() {
        // An empty JSON object gives a server with no data; finally stops it even if an assertion
        // fails.
        val empty = Files.createTempFile("backend", ".json")
        Files.writeString(empty, "{}")
        val server = BackendStandIn.start(empty, 0)
        System.setProperty(ApiHosts.BACKEND_SETTING, server.url)
        try {
            val list = HomeTabs.open().goodsList()
            // After the heading comes the value -2, and its row shows 暂无课程.
            assertEquals(listOf("推荐课程", -2), items(list))
            assertEquals(listOf("暂无课程"), texts(rowAt(list, 1)))
        } finally {
            server.stop()
        }
    }

    @Test
    fun lectureAnswersWithoutDataStillGiveTheRecommendedGoods() {
        val goods = Goods()
        // Builds a successful response with code 1 and the given data.
        val ok = { data: Any? -> BaseRsp<Any>().apply { code = 1; this.data = data } }
        // The first two responses carry no data and the third carries one goods item, so the page
        // is the heading followed by that goods item.
        val page = GoodsViewModel.combineHomeResponses(GoodsViewModel(), ok(null), ok(null), ok(listOf(goods)))
        assertEquals(listOf<Any>("推荐课程", goods), page)
    }
}
