/*
 * On every resume, after the base class, passes the current product's title and id with the
 * "order_confirm" tag to BakeAppTracker; a null product skips it.
 */
package com.vallenix.android.cook.pay.pay

import com.vallenix.android.router.annotation.Route
import unnamed.BakeAppTracker

@Route(priority = 1, value = ["/sale/center/pay"])
class SaleCenterPayActivity : com.vallenix.android.module.pay.huabei.SaleCenterPayActivity() {
    override fun onResume() {
        super.onResume()
        product?.run {
            BakeAppTracker.trackPageView(title, "order_confirm", longArrayOf(productId))
        }
    }
}
