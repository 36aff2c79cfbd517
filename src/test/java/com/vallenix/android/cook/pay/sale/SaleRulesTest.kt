/*
 * Checks the pure helpers of PriceFormatter and Customer, and Moshi reading of Customer and
 * CookProduct, without any screen. Times come from the real clock: now is read once per test
 * instance, and each window is a whole number of days around it, so no case sits near an edge.
 * formatSaleInfo gives the sale line from status, limit, sales and window. getBuyState gives a
 * state code and the button text.
 */
package com.vallenix.android.cook.pay.sale

import com.squareup.moshi.Moshi
import com.vallenix.android.business.salecenter.data.Customer
import com.vallenix.android.cook.pay.api.CookProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.PriceFormatter

/** The rules the sale centre rests on: sale info and buy state by status and dates, prices, merged service options. */
class SaleRulesTest {
    private val day = 24 * 60 * 60 * 1000L
    private val now = System.currentTimeMillis()

    @Test
    fun saleInfoFollowsTheStatusTheDatesAndTheLimit() {
        // Calls formatSaleInfo with now and the last two arguments fixed, so only status, limit,
        // sales and the window vary between cases.
        fun info(status: Int, limit: Int, sales: Int, start: Long, stop: Long) =
            PriceFormatter.formatSaleInfo(status, limit, sales, now, start, stop, 7, "\n")
        // Status -1, or a window that has already ended, gives 已停售 even when there is no limit.
        assertEquals("已停售", info(-1, 0, 0, now - day, now + 30 * day))
        assertEquals("已停售", info(0, 0, 0, now - 9 * day, now - day))
        // Status 1, or sales that reach the limit (10 of 10), gives 已售罄.
        assertEquals("已售罄", info(1, 0, 0, now - day, now + 30 * day))
        assertEquals("已售罄", info(0, 10, 10, now - day, now + 30 * day))
        // Status 2 with a start one day ahead gives the start time and the limit, joined by the
        // separator argument.
        assertTrue(info(2, 30, 0, now + day, now + 30 * day).matches(Regex("\\d\\d月\\d\\d日 \\d\\d:\\d\\d开售\n限售30席")))
        // With a limit the remainder is shown, 10 - 3 = 7 seats; with no limit the sales count is
        // shown instead.
        assertEquals("剩余7席", info(0, 10, 3, now - day, now + 30 * day))
        assertEquals("5人购买", info(0, 0, 5, now - day, now + 30 * day))
        // A window ending in three days adds a stop line after the remainder, while one ending in
        // 30 days does not.
        assertTrue(info(0, 10, 3, now - day, now + 3 * day).matches(Regex("剩余7席\n.*停售")))
    }

    @Test
    fun buyStateFollowsTheDatesAndTheLimit() {
        // Within the window the state is 0, before it 1, after it -1, and 2 once sales reach the
        // limit of 5.
        assertEquals(Pair(0, "立即购买"), PriceFormatter.getBuyState(0, 0, now - day, now + day))
        assertEquals(Pair(1, "即将开售"), PriceFormatter.getBuyState(0, 0, now + day, now + 2 * day))
        assertEquals(Pair(-1, "已停售"), PriceFormatter.getBuyState(0, 0, now - 2 * day, now - day))
        assertEquals(Pair(2, "已售罄"), PriceFormatter.getBuyState(5, 5, now - day, now + day))
    }

    @Test
    fun pricesShowThePaidPriceBeforeAHigherOneOrARange() {
        // The paid price comes first, and the list price follows only when it differs. Whole
        // amounts drop the decimals, while 89.5 keeps them.
        assertEquals("￥79 ￥99", PriceFormatter.formatPrice(99f, 79f))
        assertEquals("￥99", PriceFormatter.formatPrice(99f, 99f))
        assertEquals("￥89.5-129", PriceFormatter.formatPriceRange(89.5f, 129f))
    }

    @Test
    fun theChosenOptionsOfAllServicesMergeInOrderAndTheSaleDataReadsFromJson() {
        val moshi = Moshi.Builder().build()
        val customer = moshi.adapter(Customer::class.java).fromJson(
            """{"price": 129, "payPrice": 109, "customerServices": [
              {"name": "教具", "serviceOptions": [{"id": 1, "title": "烤盘", "price": 30, "selected": true}, {"id": 2, "title": "裱花", "selected": false}]},
              {"name": "辅导", "serviceOptions": [{"id": 3, "title": "点评", "selected": true}]}, {"name": "空"}]}"""
        )!!
        // Only selected options are merged, service by service in order; a service with no options
        // adds nothing, which leaves ids 1 and 3.
        assertEquals(listOf(1L, 3L), Customer.mergeServiceOptions(customer).map { it.id })
        assertEquals(109f, customer.payPrice)
        // A null customer merges to an empty list.
        assertEquals(emptyList<Customer.CustomerServiceOption>(), Customer.mergeServiceOptions(null))

        val product = moshi.adapter(CookProduct::class.java).fromJson(
            """{"productId": 9, "title": "蛋糕", "canBuy": true, "hasBuy": false, "redirectInstructorAfterPaid": true,
              "productDescription": {"headSummary": {"pictureUrl": "p.jpg"}, "modules": [{"type": 30, "hasDetail": true, "elements": [{"text": "t"}]}]}}"""
        )!!
        // canBuy and hasBuy are read through is-prefixed getters, and the nested description can
        // be read down to the module elements.
        assertTrue(product.isCanBuy && product.hasRedirectInstructorAfterPaid())
        assertFalse(product.isHasBuy)
        assertEquals("p.jpg", product.productDescription.headSummary.pictureUrl)
        assertEquals("t", product.productDescription.modules[0].elements[0].text)
    }
}
