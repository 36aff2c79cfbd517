package com.vallenix.android.router.route

import android.app.Activity
import com.vallenix.android.router.model.RouteMeta
import com.vallenix.android.router.model.RouteMeta.Type.ACTIVITY
import com.vallenix.android.router.model.RouteMeta.Type.ROUTING
import unnamed.RouteProbe
import unnamed.RouteProvider

/**
 * Test route table under a group name that RouterHub lists and the app lacks: the screens that the
 * home tabs and the theme screens open and that are not in this program, at the lowest priority
 * (a real table wins). Most go to RouteProbe, which records the URL; the sale detail, opened for a
 * result, starts [SaleDetailProbeActivity].
 */
class VallenixRouter_dlna : RouteProvider {
    override fun routeList(): List<RouteMeta> = listOf(
        "/cook/tixike/detail/{id}", "/profile/settings", "/browser", "/moment/article/detail/{id}"
    ).map { RouteMeta(it, Int.MIN_VALUE, RouteProbe::class.java, ROUTING) } +
        RouteMeta("/lecture/sale/detail", Int.MIN_VALUE, SaleDetailProbeActivity::class.java, ACTIVITY)
}

class SaleDetailProbeActivity : Activity()
