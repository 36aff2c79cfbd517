/*
 * Calls PayWebInterface.showPayment with the JSON a page would send and reads the answer from the
 * WebView's last loaded javascript: URL. BillingStandIn decides whether an order counts as paid.
 * It is reset to null after each test so a rule set in one test does not carry over.
 */
package com.vallenix.android.module.pay.webinterface

import android.webkit.WebView
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.billing.BillingStandIn

/** The H5 pay bridge (U4): the page's payment goes to the billing, and the page hears the result. */
@RunWith(RobolectricTestRunner::class)
class PayWebInterfaceTest {
    private val page = WebView(Robolectric.buildActivity(FbActivity::class.java).setup().get())
    private val bridge = PayWebInterface(page)

    @After
    fun paidNoMore() = BillingStandIn.set(null)

    @Test
    fun thePageHearsWhetherTheOrderWasPaid() {
        assertEquals("hybridPayment", bridge.jsClassName)
        bridge.showPayment("""{"type":"weixin","prefix":"bake","orderId":"7001"}""")
        // With no billing rule set, the order is reported unpaid through onPayFail with a message.
        assertEquals("javascript:window.onPayFail(\"订单未支付\")", shadowOf(page).lastLoadedUrl)

        // The rule says paid only for channel ALIPAY and order 7002. The page type ali must
        // therefore map to that channel name for onPaySuccess to be called.
        BillingStandIn.set { channel, order -> channel == "ALIPAY" && order == "7002" }
        bridge.showPayment("""{"type":"ali","prefix":"bake","orderId":"7002"}""")
        assertEquals("javascript:window.onPaySuccess()", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun aMissingOrUnknownPayTypeOnlyTellsTheBuyer() {
        bridge.showPayment("""{"orderId":"7001"}""")
        assertEquals("没有指定支付方式", CookScreens.toastText())
        bridge.showPayment("""{"type":"card","orderId":"7001"}""")
        assertEquals("不支持该方式支付", CookScreens.toastText())
        // Neither request loaded anything into the page; the buyer only sees a toast.
        assertNull(shadowOf(page).lastLoadedUrl)
    }
}
