/*
 * Drives the sale centre, its pay page and the order list under Robolectric against the Backend
 * rule's data. A test signs in with one of the numbered accounts, or none, and opens the sale
 * centre by route or from the goods tab. It then follows intents by hand: the pay intent that was
 * started is built into a SaleCenterPayActivity, and the pay page's result is fed back to the sale
 * centre with receiveResult. The dialogs, toasts and routes that follow are then read.
 * BillingStandIn decides whether a payment succeeds, and after each test it is cleared and
 * CookScreens is stopped, so that billing and session do not carry into the next test.
 */
package com.vallenix.android.cook.pay.sale

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.business.pay.R
import com.vallenix.android.business.salecenter.data.Customer
import com.vallenix.android.business.salecenter.data.Product
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.texts
import com.vallenix.android.cook.pay.pay.SaleCenterPayActivity
import com.vallenix.android.cook.pay.orderlist.OrdersActivity
import com.vallenix.android.cook.tixike.detail.TiXiKeDetailActivity
import com.vallenix.android.home.home.HomeTabs
import com.vallenix.android.home.home.goods.GoodsFragment
import com.vallenix.android.home.home.R as HomeR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.billing.BillingStandIn
import stubs.login.SignInActivity
import unnamed.CookPayResultDialog
import unnamed.FissionActivityDialog
import unnamed.RouteProbe
import com.vallenix.android.cook.pay.R as CookPayR
import unnamed.startedScreen

/** The sale centre (/lecture/sale/detail), its pay page and the orders, against the backend stand-in's test data. */
@RunWith(RobolectricTestRunner::class)
class SaleCenterTest {
    @get:Rule
    val backend = Backend()

    @After
    fun stop() {
        // Clears billing so that a test which marks payments paid does not change later tests.
        BillingStandIn.set(null)
        CookScreens.stop()
    }

    /** The lecture set 103 of the goods tab, on its first goods (海绵蛋糕). */
    private fun openSet(): CookSaleCenterActivity =
        CookScreens.route("/lecture/sale/detail?contentType=3&contentId=103&selectIndex=0", CookSaleCenterActivity::class.java).get()

    /**
     * All texts of the latest dialog, in view order; a dialog must already have been shown.
     */
    private fun dialogTexts(): List<String> = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun aGoodsRowOpensTheProductOfItsGoodsAndAnotherOfTheSetChangesIt() {
        // Reaches the sale centre as a user would: home, the course tab, then the fourth row of
        // the goods list.
        val home = HomeTabs.signedIn()
        home.binding.courseIc.performClick()
        HomeTabs.idle()
        val goods = home.supportFragmentManager.findFragmentByTag(GoodsFragment::class.java.name) as GoodsFragment
        HomeTabs.rowAt(goods.requireView().findViewById(HomeR.id.list_view), 3).performClick()
        // The row starts the sale centre for a result, and its intent is replayed here into a real
        // activity.
        val opened = shadowOf(home).nextStartedActivityForResult.intent
        val sale = Robolectric.buildActivity(CookSaleCenterActivity::class.java, opened).setup().get()
        HomeTabs.idle()
        val content = sale.binding.content
        assertEquals("海绵蛋糕", sale.binding.titleBar.titleView.text.toString())
        // The paid price of 79 comes before the list price of 99. These goods also show a tip
        // line, a seat count and an enabled buy button.
        assertEquals(listOf("￥79 ￥99", "新人立减20", "剩余30席", "立即购买"),
            listOf(content.priceTv, content.vipPriceTip, content.saleInfo, content.buyButton).map { it.text.toString() })
        assertTrue(content.buyButton.isEnabled)
        assertTrue(CookScreens.rows(content.recyclerView).flatten().containsAll(listOf("课程介绍", "全蛋打发的海绵蛋糕", "课程大纲")))

        // Tapping the title opens a chooser of the set's goods. Choosing 芝士蛋糕 reloads the page
        // with a price range, hides the tip and seat lines, and replaces the content rows.
        sale.binding.titleBar.titleView.performClick()
        CookScreens.idle()
        CookScreens.tapInDialog("芝士蛋糕")
        assertEquals("芝士蛋糕", sale.binding.titleBar.titleView.text.toString())
        assertEquals("￥89-129", content.priceTv.text.toString())
        assertEquals(View.GONE, content.vipPriceTip.visibility)
        assertEquals(View.GONE, content.saleInfo.visibility)
        assertEquals(listOf(listOf("浓郁芝士")), CookScreens.rows(content.recyclerView))
    }

    @Test
    fun signedOutBuyingOpensTheSignInPageAndAProductNotForSaleSaysWhy() {
        // With no account signed in, buying starts the sign-in page instead of opening the buy
        // dialog.
        CookScreens.start(null)
        openSet().binding.content.buyButton.performClick()
        startedScreen(SignInActivity::class.java)

        CookScreens.start("13900000007", "right-pw")
        // Content type 39 with id 102 is a single course; for this account buying only shows the
        // toast text checked below.
        val course = CookScreens.route("/lecture/sale/detail?contentType=39&contentId=102", CookSaleCenterActivity::class.java).get()
        course.binding.content.buyButton.performClick()
        assertEquals("本课程暂停报名", CookScreens.toastText())
    }

    @Test
    fun chosenServicesArePricedAndPaidForAndTheStandInLeavesThemUnpaid() {
        CookScreens.start("13900000007", "right-pw")
        val sale = openSet()
        sale.binding.content.buyButton.performClick()
        CookScreens.idle()
        // The buy dialog lists the goods, its prices and its service options.
        assertTrue(dialogTexts().containsAll(listOf("海绵蛋糕", "￥79 ￥99", "教具", "烤盘套装", "一对一点评")))
        CookScreens.tapInDialog("烤盘套装")
        CookScreens.tapInDialog("一对一点评")
        // With the two options chosen, both prices rise by 80: 79 becomes 159 and 99 becomes 179.
        assertTrue(dialogTexts().contains("￥159 ￥179"))
        CookScreens.tapInDialog("立即购买")

        // The pay page is started for a result, carrying the product and the chosen options in
        // order.
        val started = shadowOf(sale).nextStartedActivityForResult
        assertEquals(SaleCenterPayActivity::class.java.name, started.intent.component!!.className)
        assertEquals(9411L, (started.intent.getSerializableExtra("productInfo") as Product).productId)
        @Suppress("UNCHECKED_CAST")
        val options = started.intent.getSerializableExtra("serviceOptions") as List<Customer.CustomerServiceOption>
        assertEquals(listOf("烤盘套装", "一对一点评"), options.map { it.title })

        // The pay page shows the total as 159, without a currency sign.
        val pay = Robolectric.buildActivity(SaleCenterPayActivity::class.java, started.intent).setup().get()
        assertEquals("159", pay.findViewById<TextView>(R.id.pay_total_money).text.toString())
        // No billing is set in this test, so the payment fails and the page finishes with
        // RESULT_PAY_FAILED.
        pay.findViewById<View>(R.id.pay_btn).performClick()
        CookScreens.idle()
        assertTrue(pay.isFinishing)
        val result = shadowOf(pay)
        assertEquals(com.vallenix.android.module.pay.huabei.SaleCenterPayActivity.RESULT_PAY_FAILED, result.resultCode)

        // Once the failure result is delivered, the sale centre shows the failure dialog and sets
        // the same code as its own result.
        shadowOf(sale).receiveResult(started.intent, result.resultCode, null)
        CookScreens.idle()
        assertEquals(listOf("购买失败", "我知道了"), dialogTexts())
        assertEquals(result.resultCode, shadowOf(sale).resultCode)

        sale.binding.content.buyButton.performClick()
        CookScreens.idle()
        CookScreens.tapInDialog("立即购买")
        val again = shadowOf(sale).nextStartedActivityForResult
        val left = Robolectric.buildActivity(SaleCenterPayActivity::class.java, again.intent).setup().get()
        // Backing out of the second pay page yields RESULT_CANCELED. The sale centre passes that
        // code on and shows no further result dialog, so only one CookPayResultDialog has been
        // shown.
        left.onBackPressed()
        shadowOf(sale).receiveResult(again.intent, shadowOf(left).resultCode, null)
        CookScreens.idle()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sale).resultCode)
        assertEquals(1, ShadowDialog.getShownDialogs().filterIsInstance<CookPayResultDialog>().size)

        // The orders page then lists this account's orders as the backend holds them, with the 159
        // order still awaiting payment.
        val orders = CookScreens.route("/pay/orders", OrdersActivity::class.java).get()
        val rows = CookScreens.rows(orders.findViewById<RecyclerView>(R.id.pay_order_list))
        assertEquals(listOf(listOf("海绵蛋糕", "￥159  待支付"), listOf("海绵蛋糕", "￥79  已关闭")), rows)
    }

    @Test
    fun aCourseChosenInTheBuyDialogIsTheOnePaidFor() {
        CookScreens.start("13900000007", "right-pw")
        val sale = openSet()
        sale.binding.content.buyButton.performClick()
        CookScreens.idle()
        CookScreens.tapInDialog("芝士蛋糕")
        CookScreens.tapInDialog("立即购买")
        val started = shadowOf(sale).nextStartedActivityForResult
        // Choosing the other course in the dialog changes the product sent to the pay page: 9412
        // instead of 9411.
        assertEquals(9412L, (started.intent.getSerializableExtra("productInfo") as Product).productId)
    }

    @Test
    fun aBoughtCourseOpensItsDetail() {
        // This account has bought course 102, so the button reads 查看课程. It opens the course detail
        // with user lecture 53 and lecture 303 as strings.
        CookScreens.start("13900000009", "bought-pw")
        val course = CookScreens.route("/lecture/sale/detail?contentType=39&contentId=102", CookSaleCenterActivity::class.java).get()
        assertEquals("查看课程", course.binding.content.buyButton.text.toString())
        course.binding.content.buyButton.performClick()
        val extras = startedScreen(TiXiKeDetailActivity::class.java)
        assertEquals(listOf("53", "303"), listOf("userLectureId", "lectureId").map { extras.getString(it) })
    }

    /** Buys the content's product on a pay page that a test's billing pays; the sale centre gets its result. */
    private fun buyPaid(contentId: Int): CookSaleCenterActivity {
        // Content type 0 with the given id; the buy dialog is confirmed without choosing any
        // option.
        val sale = CookScreens.route("/lecture/sale/detail?contentType=0&contentId=$contentId", CookSaleCenterActivity::class.java).get()
        sale.binding.content.buyButton.performClick()
        CookScreens.idle()
        CookScreens.tapInDialog("立即购买")
        val started = shadowOf(sale).nextStartedActivityForResult
        val pay = Robolectric.buildActivity(SaleCenterPayActivity::class.java, started.intent).setup().get()
        pay.findViewById<View>(R.id.pay_btn).performClick()
        CookScreens.idle()
        // The billing set by the test makes the pay page return RESULT_OK, and the sale centre
        // passes that code on.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        shadowOf(sale).receiveResult(started.intent, Activity.RESULT_OK, null)
        CookScreens.idle()
        assertEquals(Activity.RESULT_OK, shadowOf(sale).resultCode)
        return sale
    }

    @Test
    fun aPaymentThatATestMarksPaidAsksForTheProfileOrShowsTheInviteActivity() {
        // Every payment is reported as paid, whatever its arguments.
        BillingStandIn.set { _, _ -> true }
        CookScreens.start("13900000007", "right-pw")
        val sale = buyPaid(412)
        // After product 412 is paid, the dialog offers 查看课程 and 立即填写. The product still reads as
        // not bought.
        assertTrue(dialogTexts().containsAll(listOf("查看课程", "立即填写")))
        assertFalse(sale.viewModel.productLiveData.value!!.isHasBuy)

        buyPaid(411)
        // After product 411 is paid, the invite dialog shows instead, and its image routes to the
        // browser with the invite URL.
        assertTrue(ShadowDialog.getLatestDialog() is FissionActivityDialog)
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(CookPayR.id.activity_img).performClick()
        CookScreens.idle()
        assertEquals("/browser?url=invite", RouteProbe.lastUrl())
    }

    @Test
    fun anOrderOpensItsDetail() {
        // An account whose only order is one unpaid order for 芝士蛋糕.
        CookScreens.start("13900000008", "other-pw")
        val orders = CookScreens.route("/pay/orders", OrdersActivity::class.java).get()
        val list = orders.findViewById<RecyclerView>(R.id.pay_order_list)
        assertEquals(listOf(listOf("芝士蛋糕", "￥129  待支付")), CookScreens.rows(list))
        // Tapping the row starts the order detail with orderId A200; the same page is then opened
        // by route so its texts can be read.
        CookScreens.tap(list, 0)
        val detail = startedScreen(com.vallenix.android.cook.pay.orderdetail.OrderDetailActivity::class.java)
        assertEquals("A200", detail.getString("orderId"))
        val page = CookScreens.route("/pay/orders/detail?orderId=A200", com.vallenix.android.cook.pay.orderdetail.OrderDetailActivity::class.java).get()
        // Empty texts are dropped and only the first five are compared: title, state, item line,
        // total and order number.
        assertEquals(listOf("订单详情", "待支付", "芝士蛋糕  ￥129", "￥129", "订单号：A200"),
            texts(page.window.decorView).filter { it.isNotEmpty() }.take(5))
    }
}
