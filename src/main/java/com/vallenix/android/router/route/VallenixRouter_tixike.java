package com.vallenix.android.router.route;

import com.vallenix.android.cook.tixike.calendar.CalendarActivity;
import com.vallenix.android.cook.tixike.detail.TiXiKeDetailActivity;
import com.vallenix.android.cook.tixike.list.LectureListActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_tixike implements RouteProvider {
    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routes = new ArrayList<>();
        routes.add(new RouteMeta("/cook/tixike/calendar/{userLectureId}", Integer.MAX_VALUE, CalendarActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/cook/tixike/detail/{userLectureId:\\d+}", Integer.MAX_VALUE, TiXiKeDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routes.add(new RouteMeta("/cook/tixike/lecture/list", Integer.MAX_VALUE, LectureListActivity.class, RouteMeta.Type.ACTIVITY));
        return routes;
    }
}
