package com.vallenix.android.router.route

import com.vallenix.android.router.model.RouteMeta
import com.vallenix.android.router.model.RouteMeta.Type.ROUTING
import unnamed.RouteProbe
import unnamed.RouteProvider

/**
 * Test route table under a group name that RouterHub lists and the app lacks: the screens that the
 * recipe screen opens whose route table (VallenixRouter_cookcourse) is not in the build yet, at the
 * lowest priority; RouteProbe records the URL.
 */
class VallenixRouter__lib_testutil : RouteProvider {
    override fun routeList(): List<RouteMeta> = listOf(
        RouteMeta("/cook/follow", Int.MIN_VALUE, RouteProbe::class.java, ROUTING)
    )
}
