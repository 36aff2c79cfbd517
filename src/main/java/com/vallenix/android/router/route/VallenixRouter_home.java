/*
 * Registers the single fixed "/home" path to HomeActivity with priority Integer.MAX_VALUE, built
 * afresh on each routeList call.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.home.home.HomeActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_home implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        routes.add(new RouteMeta("/home", Integer.MAX_VALUE, HomeActivity.class, RouteMeta.Type.ACTIVITY));
        return routes;
    }
}
