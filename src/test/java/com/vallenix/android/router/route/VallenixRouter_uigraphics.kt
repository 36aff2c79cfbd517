/*
 * Supplies a route table of test screens for checking route choice and field filling. Two entries
 * share /test/page/{name} with priorities 1 and Int.MAX_VALUE, so tests can see which one is
 * chosen. TestRouting handles /test/handle/{identify} in code instead of opening a screen.
 * RecipeTestActivity declares the fields that are filled from the path and the query.
 */
package com.vallenix.android.router.route

import android.content.Context
import android.os.Bundle
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.router.IRouting
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.model.RouteMeta
import com.vallenix.android.router.model.RouteMeta.Type.ACTIVITY
import com.vallenix.android.router.model.RouteMeta.Type.ROUTING
import unnamed.RouteCallback
import unnamed.RouteInterceptor
import unnamed.RouteProvider
import unnamed.RouteRequest

/** Test route table under a group name that RouterHub lists and the app lacks. */
class VallenixRouter_uigraphics : RouteProvider {
    override fun routeList(): List<RouteMeta> = listOf(
        RouteMeta("/test/recipe/{recipeId}", Int.MAX_VALUE, RecipeTestActivity::class.java, ACTIVITY),
        RouteMeta("/test/page/{name}", 1, LowTestActivity::class.java, ACTIVITY),
        RouteMeta("/test/page/{name}", Int.MAX_VALUE, HighTestActivity::class.java, ACTIVITY),
        RouteMeta("/test/handle/{identify}", Int.MAX_VALUE, TestRouting::class.java, ROUTING),
        // The image picker of another module (the comment tests hand its result back themselves).
        RouteMeta("/moment/images/pick", Int.MAX_VALUE, ImagePickTestActivity::class.java, ACTIVITY),
    )
}

class ImagePickTestActivity : FbActivity()

class RecipeTestActivity : FbActivity() {
    /**
     * Filled from the {recipeId} segment, so the path text must convert to a Long.
     */
    @PathVariable
    var recipeId: Long = 0

    @RequestParam
    var title: String? = null

    /**
     * alternate lists extra query keys, fb_source and from, that can also fill source.
     */
    @RequestParam(alternate = ["fb_source", "from"])
    var source: String? = null

    /**
     * vip and count are not strings, so their query text has to be converted to Boolean and Long.
     */
    @RequestParam
    var vip: Boolean = false

    @RequestParam
    var count: Long = 0
}

class LowTestActivity : FbActivity()

class HighTestActivity : FbActivity()

class TestRouting : IRouting {
    @PathVariable
    private val identify: String? = null

    override fun handle(context: Context?, interceptor: RouteInterceptor?, request: RouteRequest?, bundle: Bundle?,
                        callback: RouteCallback?): Boolean {
        // Stores the value in the companion so a test can read it after this instance is gone; the
        // route is refused, by answering false, only when identify is refuse.
        handled = identify
        return identify != "refuse"
    }

    companion object {
        /**
         * Shared by all instances and tests, so a value from an earlier route stays until it is
         * overwritten.
         */
        var handled: String? = null
    }
}
