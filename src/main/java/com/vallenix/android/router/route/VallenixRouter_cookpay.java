/*
 * Supplies five payment and order routes as a new list on each routeList call. Four use priority
 * 1, and the sale center detail route uses Integer.MAX_VALUE.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.cook.pay.orderdetail.OrderDetailActivity;
import com.vallenix.android.cook.pay.orderlist.OrdersActivity;
import com.vallenix.android.cook.pay.pay.SaleCenterPayActivity;
import com.vallenix.android.cook.pay.sale.CookSaleCenterActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_cookpay implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        routes.add(new RouteMeta("/sale/center/pay", 1, SaleCenterPayActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/pay/orders", 1, OrdersActivity.class, RouteMeta.Type.ACTIVITY));
        // "/logistics" shares OrdersActivity with "/pay/orders"; matching is on the whole path, so
        // "/logistics/detail" from the address routes does not match it.
        routes.add(new RouteMeta("/logistics", 1, OrdersActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/pay/orders/detail", 1, OrderDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/lecture/sale/detail", Integer.MAX_VALUE, CookSaleCenterActivity.class, RouteMeta.Type.ACTIVITY));
        return routes;
    }
}
