/*
 * Supplies two fixed settings routes, "/about" and "/profile/settings", both with priority 1 and
 * Activity targets, as a new list on each routeList call; neither path captures parameters.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.cook.setting.about.AboutActivity;
import com.vallenix.android.cook.setting.setting.SettingActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_cooksetting implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        routes.add(new RouteMeta("/about", 1, AboutActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/profile/settings", 1, SettingActivity.class, RouteMeta.Type.ACTIVITY));
        return routes;
    }
}
