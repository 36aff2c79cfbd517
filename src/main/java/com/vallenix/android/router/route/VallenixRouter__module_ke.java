/*
 * Supplies the ke module's single route, at the default priority, which opens the lecture set list
 * screen. Its path takes two path variables: the prefix and the lecture set id.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.ke.sale.home.LectureSetListActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter__module_ke implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        routes.add(new RouteMeta("/{kePrefix}/lecture/set/{lectureSetId}/list", Integer.MAX_VALUE, LectureSetListActivity.class, RouteMeta.Type.ACTIVITY));
        return routes;
    }
}
