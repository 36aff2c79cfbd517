package com.vallenix.android.router.route

import android.app.Activity
import com.vallenix.android.router.model.RouteMeta
import com.vallenix.android.router.model.RouteMeta.Type.ACTIVITY
import com.vallenix.android.router.model.RouteMeta.Type.ROUTING
import unnamed.RouteProbe
import unnamed.RouteProvider

/**
 * Test route table under a group name that RouterHub lists and the app lacks: the screens that the
 * home tabs open and that are not in the build, at the lowest priority (a real table wins). Most
 * go to RouteProbe, which records the URL; the sale detail, opened for a result, starts
 * [SaleDetailProbeActivity].
 */
class VallenixRouter_dlna : RouteProvider {
    override fun routeList(): List<RouteMeta> = listOf(
        "/cook/category/recipe", "/cook/theme/{themeId}", "/cook/recipe/{recipeId}",
        "/cook/common/list", "/cook/purchase/detail", "/cook/tixike/detail/{id}", "/profile/settings",
        "/cook/video_theme/{themeId}", "/cook/follow"
    ).map { RouteMeta(it, Int.MIN_VALUE, RouteProbe::class.java, ROUTING) } +
        RouteMeta("/lecture/sale/detail", Int.MIN_VALUE, SaleDetailProbeActivity::class.java, ACTIVITY)
}

class SaleDetailProbeActivity : Activity()
