/*
 * Lists the vip module's one route, a path that opens MemberEpisodeListLiveActivity, in a list
 * that routeList builds afresh on each call.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.vip.rights.memberlive.episodelist.MemberEpisodeListLiveActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

/**
 * Routes for the vip module.
 */
public class VallenixRouter_vip implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeList = new ArrayList<>();
        // The path begins with the placeholder {kePrefix} instead of a fixed segment.
        routeList.add(new RouteMeta("/{kePrefix}/member/lectureLive/{lectureId}/episode/list", Integer.MAX_VALUE, MemberEpisodeListLiveActivity.class, RouteMeta.Type.ACTIVITY));
        return routeList;
    }
}
