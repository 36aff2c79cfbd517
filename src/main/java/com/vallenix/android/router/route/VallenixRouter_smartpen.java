/*
 * Gives the router one route, building a new list on each call: the fixed pair path opens the
 * pairing screen as an activity at Integer.MAX_VALUE, the same default priority the Route
 * annotation uses.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.smartpen.pair.PairActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

/**
 * Routes for the smartpen module.
 */
public class VallenixRouter_smartpen implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeList = new ArrayList<>();
        routeList.add(new RouteMeta("/smartpen/pair", Integer.MAX_VALUE, PairActivity.class, RouteMeta.Type.ACTIVITY));
        return routeList;
    }
}
