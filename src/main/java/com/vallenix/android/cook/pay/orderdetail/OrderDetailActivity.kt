/*
 * Extends the module's order detail screen, registered on /pay/orders/detail with priority 1.
 * After the base class renders an order, it collects every item's content id and the first item's
 * title. It hands them to BakeAppTracker.trackPageView with the "order_detail" tag.
 */
package com.vallenix.android.cook.pay.orderdetail

import com.vallenix.android.module.pay.orderdetail.OrderDetailViewModel
import com.vallenix.android.module.pay.orderlist.UserOrder
import com.vallenix.android.router.annotation.Route
import unnamed.BakeAppTracker

@Route(priority = 1, value = ["/pay/orders/detail"])
class OrderDetailActivity : com.vallenix.android.module.pay.orderdetail.OrderDetailActivity() {
    override fun renderOrder(viewModel: OrderDetailViewModel?, order: UserOrder?) {
        super.renderOrder(viewModel, order)
        // A null order or item list skips tracking. An empty list still reaches the tracker, with
        // the initial title and a zero-length id array.
        order?.items?.run {
            var title: String = ""
            // One slot per item, in list order; items with contentId 12 and 40 give [12, 40].
            val ids = LongArray(size).apply {
                this@run.forEachIndexed { index, item ->
                    if (index == 0) {
                        // Only the first item's title is kept.
                        title = item.contentTitle
                    }
                    set(index, item.contentId.toLong())
                }
            }
            BakeAppTracker.trackPageView(title, "order_detail", ids)
        }
    }
}
