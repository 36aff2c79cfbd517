package unnamed

import android.content.Context
import android.os.Bundle
import com.vallenix.android.router.IRouting

/**
 * /cook/livelesson/replay: opens the follow-along replay on the tablet screen or the phone screen,
 * with the parameters that LessonRouteFactory gave the route (userStepId, lessonType).
 */
class ReplayRouter : IRouting {
    override fun handle(
        context: Context, interceptor: RouteInterceptor?, request: RouteRequest, bundle: Bundle?,
        callback: RouteCallback?
    ): Boolean = LessonScreens.open(
        context, interceptor, request, callback, "/cook/livelesson/replay/${LessonScreens.device(context)}"
    )
}
