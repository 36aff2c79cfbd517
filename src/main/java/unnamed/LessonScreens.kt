package unnamed

import android.content.Context

/** The choice of LiveRouter and ReplayRouter between the tablet and the phone screens. */
internal object LessonScreens {
    /** "pad" on a screen at least 600dp wide at its narrowest, else "phone". */
    fun device(context: Context): String =
        if (context.resources.configuration.smallestScreenWidthDp >= 600) "pad" else "phone"

    /** Opens path with the request's own parameters and request code. */
    fun open(
        context: Context, interceptor: RouteInterceptor?, request: RouteRequest, callback: RouteCallback?, path: String
    ): Boolean {
        val builder = RouteRequest.PageRouteBuilder().path(path).requestCode(request.requestCode)
        request.params.forEach { (name, value) -> builder.addParam(name, value) }
        return Router.getInstance().open(context, interceptor, builder.build(), callback)
    }
}
