/*
 * Order list screen routed from both /pay/orders and /logistics; it differs from its base only by
 * turning on a light status bar before the base view setup.
 */
package com.vallenix.android.cook.pay.orderlist

import com.vallenix.android.router.annotation.Route
import unnamed.WindowUtils

/**
 * 订单列表页
 */
@Route(priority = 1, value = ["/pay/orders", "/logistics"])
class OrdersActivity : com.vallenix.android.module.pay.orderlist.OrdersActivity() {

    override fun initView() {
        WindowUtils.setLightStatusBar(window, true)
        super.initView()
    }
}
