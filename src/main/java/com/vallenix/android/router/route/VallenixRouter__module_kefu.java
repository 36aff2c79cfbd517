/*
 * Supplies the kefu module's one route: a fixed path without variables that opens this module's
 * own chat screen at the default priority.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.kefu.chat.ChatActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter__module_kefu implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        routes.add(new RouteMeta("/kefu/chat/real", Integer.MAX_VALUE, ChatActivity.class, RouteMeta.Type.ACTIVITY));
        return routes;
    }
}
