package unnamed

import android.content.Context
import android.os.Bundle
import com.vallenix.android.router.IRouting
import com.vallenix.android.router.annotation.PathVariable

/**
 * /cook/livelesson/live/{kePrefix}/{episodeId}: opens the live class on the tablet screen or the
 * phone screen, with the parameters that LessonRouteFactory gave the route.
 */
class LiveRouter : IRouting {
    @PathVariable
    private val kePrefix = ""

    @PathVariable
    private val episodeId = 0L

    override fun handle(
        context: Context, interceptor: RouteInterceptor?, request: RouteRequest, bundle: Bundle?,
        callback: RouteCallback?
    ): Boolean = LessonScreens.open(
        context, interceptor, request, callback,
        "/cook/livelesson/${LessonScreens.device(context)}/$kePrefix/$episodeId"
    )
}
