package com.vallenix.android.router.route

import com.vallenix.android.router.model.RouteMeta
import com.vallenix.android.router.model.RouteMeta.Type.ROUTING
import unnamed.RouteProbe
import unnamed.RouteProvider

/**
 * Test route table under a group name that RouterHub lists and the app lacks: the screens that the
 * home tabs and the theme screens open and that are not in this program, at the lowest priority
 * (a real table wins). They go to RouteProbe, which records the URL.
 */
class VallenixRouter_dlna : RouteProvider {
    override fun routeList(): List<RouteMeta> = listOf(
        "/profile/settings", "/browser", "/lecture/search",
        "/{kePrefix}/episode/{episodeId}/play", "/wechat/miniapp",
        "/moment/article/detail/{id}",
        "/im/conversation/list", "/offline/jingpinban/askList/{id}", "/offline/jingpinban/createAsk/{id}"
    ).map { RouteMeta(it, Int.MIN_VALUE, RouteProbe::class.java, ROUTING) }
}
