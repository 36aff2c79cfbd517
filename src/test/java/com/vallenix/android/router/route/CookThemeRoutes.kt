package com.vallenix.android.router.route

import com.vallenix.android.cook.course.theme.ThemeDetailActivity
import com.vallenix.android.cook.course.theme.ThemeDetailRouter
import com.vallenix.android.cook.course.video.VideoThemeActivity
import com.vallenix.android.router.model.RouteMeta
import com.vallenix.android.router.model.RouteMeta.Type.ACTIVITY
import com.vallenix.android.router.model.RouteMeta.Type.ROUTING
import unnamed.RouteProbe
import unnamed.RouteProvider
import unnamed.Router
import unnamed.RouterRegistry

/**
 * The theme routes of VallenixRouter_cookcourse (out of the build until every cook course screen
 * is in), for the theme tests: [install] starts the Router with them beside RouterHub's tables.
 * The follow-cooking page and the browser, not in this program, go to RouteProbe.
 */
class CookThemeRoutes : RouteProvider {
    override fun routeList(): List<RouteMeta> = listOf(
        RouteMeta("/cook/theme/{themeId}", Int.MAX_VALUE, ThemeDetailRouter::class.java, ROUTING),
        RouteMeta("/cook/normal_theme/{themeId}", Int.MAX_VALUE, ThemeDetailActivity::class.java, ACTIVITY),
        RouteMeta("/cook/video_theme/{themeId}", Int.MAX_VALUE, VideoThemeActivity::class.java, ACTIVITY),
        RouteMeta("/cook/follow", Int.MIN_VALUE, RouteProbe::class.java, ROUTING),
        RouteMeta("/browser", Int.MIN_VALUE, RouteProbe::class.java, ROUTING),
    )

    companion object {
        fun install() = Router.getInstance().init(RouterRegistry { CookThemeRoutes().routeList() + RouterHub().routeList() })

        fun uninstall() = Router.getInstance().init(null)
    }
}
