/*
 * Registers three fixed address and logistics paths, each with priority Integer.MAX_VALUE and an
 * Activity target, returned as a new list on every routeList call. None has a "{...}" segment, so
 * values for these screens can only arrive through the query string.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.address.activity.AddressEditActivity;
import com.vallenix.android.module.address.activity.AddressListActivity;
import com.vallenix.android.module.address.logistics.LogisticsDetailActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_address implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        routes.add(new RouteMeta("/logistics/detail", Integer.MAX_VALUE, LogisticsDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/user/address/edit", Integer.MAX_VALUE, AddressEditActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/user/address/list", Integer.MAX_VALUE, AddressListActivity.class, RouteMeta.Type.ACTIVITY));
        return routes;
    }
}
