/*
 * Maps two fixed paths, "/viewpdf" and "/jingpinban/material", to SingleFileRouter with priority
 * Integer.MAX_VALUE and the ACTIVITY kind, so both paths reach the same target.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.downloader.singlefile.SingleFileRouter;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_downloader implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        routes.add(new RouteMeta("/viewpdf", Integer.MAX_VALUE, SingleFileRouter.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/jingpinban/material", Integer.MAX_VALUE, SingleFileRouter.class, RouteMeta.Type.ACTIVITY));
        return routes;
    }
}
