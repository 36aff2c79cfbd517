/*
 * Registers two customer-service routes, neither with placeholders: /kefu/web opens
 * KefuWebActivity as an ACTIVITY entry, while /kefu/chat points at KefuRouter with
 * RouteMeta.Type.ROUTING instead.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.kefu.KefuRouter;
import com.vallenix.android.kefu.udesk.home.KefuWebActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_kefu implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        // A new list is built on each call.
        List<RouteMeta> routeList = new ArrayList<>();

        routeList.add(new RouteMeta("/kefu/web", Integer.MAX_VALUE, KefuWebActivity.class, RouteMeta.Type.ACTIVITY));
        routeList.add(new RouteMeta("/kefu/chat", Integer.MAX_VALUE, KefuRouter.class, RouteMeta.Type.ROUTING));
        return routeList;
    }
}
