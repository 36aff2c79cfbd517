/*
 * Handles the generic theme path by first fetching the theme's data, then opening either the video
 * or the normal theme page with the notification ids passed along. The request runs
 * asynchronously, and only a successful response opens a page.
 */
package com.vallenix.android.cook.course.theme

import android.content.Context
import android.os.Bundle
import com.vallenix.android.cook.course.theme.data.ThemeData
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import unnamed.CookCourseApi
import unnamed.RouteCallback
import unnamed.RouteInterceptor
import unnamed.RouteRequest
import com.vallenix.android.router.IRouting
import unnamed.Router

@Route("/cook/theme/{themeId}")
class ThemeDetailRouter : IRouting {

    /**
     * Filled from the path. It and the notify ids default to 0, which the detail page treats as no
     * notification.
     */
    @PathVariable
    val themeId = 0L

    @RequestParam
    private val notifyCommentId = 0L

    @RequestParam
    private val notifyTargetId = 0L

    override fun handle(
        context: Context?,
        interceptor: RouteInterceptor?,
        request: RouteRequest?,
        intent: Bundle?,
        callback: RouteCallback?
    ): Boolean {
        // Returns true right after subscribing, before any page opens, to mark the route as
        // handled here.
        CookCourseApi.createApi().getThemeData(themeId).subscribe(object : BaseRspObserver<ThemeData>() {
            override fun onSuccess(themeData: ThemeData) {
                // 如果包含视频，跳转到视频页面
                val path = if (themeData.themeType == 5) {
                    "/cook/video_theme/$themeId"
                } else {
                    "/cook/normal_theme/$themeId"
                }
                Router.getInstance().open(
                    context,
                    interceptor,
                    RouteRequest.PageRouteBuilder()
                        .uri(path)
                        .addParam("notifyCommentId", notifyCommentId)
                        .addParam("notifyTargetId", notifyTargetId)
                        .build(),
                    callback
                )
            }
        })

        // 跳转由本类异步完成
        return true
    }

}
