/*
 * Opens lesson pages from a context that must belong to an FbActivity. Playback and lesson home
 * are started for a result through that activity's activityResultHelper. When the page returns,
 * the caller's no-argument callback runs and the ActivityResult itself is never read. The live
 * path first fetches the practice lesson detail and picks a sub-step from it. It then opens the
 * route built by LessonRouteFactory and waits for no result.
 */
package com.vallenix.android.cook.tixike.tasks

import android.content.Context
import androidx.activity.result.ActivityResult
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.ParentStep
import com.vallenix.android.cook.lesson.live.PracticeLessonDetail
import com.vallenix.android.cook.lesson.live.SubStep
import com.vallenix.android.cook.tixike.LectureTask
import com.vallenix.android.cook.tixike.PracticalLesson
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.ActivityUtils
import unnamed.LessonApi
import unnamed.LessonRouteFactory
import unnamed.RouteRequest
import unnamed.Router

object LessonUtil {

    /**
     * The ActivityResult is accepted but never examined, so the callback runs whatever result code
     * the play page returns.
     */
    private fun runPlayResultCallback(
        activityResultCallback: () -> Unit,
        result: ActivityResult
    ) {
        activityResultCallback.invoke()
    }

    /**
     * As with playback, the callback runs for any result the lesson home page returns.
     */
    private fun runLiveHomeResultCallback(
        activityResultCallback: () -> Unit,
        result: ActivityResult
    ) {
        activityResultCallback.invoke()
    }

    fun gotoPlay(
        context: Context,
        episode: Episode,
        activityResultCallback: () -> Unit
    ) {
        // If the context does not resolve to an FbActivity, this cast throws before anything is
        // opened.
        val activity = ActivityUtils.getActivity(context) as FbActivity
        // The path comes from the episode's kePrefix and id, so kePrefix "abc" with id 5 gives
        // "/abc/episode/5/play". The whole episode is passed along, and comments are turned off.
        activity.activityResultHelper.startForResult(
            context,
            RouteRequest.PageRouteBuilder()
                .path("/${episode.kePrefix}/episode/${episode.id}/play")
                .param("bizId", episode.bizId)
                .param("bizType", episode.bizType)
                .param("episode", episode)
                .param("canComment", false)
                .build()
        ) {
            runPlayResultCallback(activityResultCallback, it)
        }
    }


    fun gotoLive(context: Context, lessonId: Long) {
        LessonApi.getInstance().getPracticeLessonDetail(lessonId)
            .subscribe(object : BaseRspObserver<PracticeLessonDetail>() {
                override fun onFailure(code: Int, e: Throwable?) {
                    super.onFailure(code, e)
                    // The toast is shown after the base observer's own failure handling has run.
                    ToastUtils.showShort("获取直播课详情失败")
                }

                // Each first call throws NoSuchElementException if no step of the required type
                // exists, and that exception is raised inside this callback.
                override fun onSuccess(data: PracticeLessonDetail) {
                    // Routes to the first type-40 sub-step of the first type-30 parent step
                    val subStep = data.parentSteps.first { parentStep: ParentStep -> parentStep.type == 30 }.subSteps.first { subStep: SubStep -> subStep.type == 40 }
                    // If the factory builds no route, the method returns and nothing is opened.
                    val request = LessonRouteFactory.buildLiveRoute(subStep, lessonId, null) ?: return
                    Router.getInstance().open(context, request)
                }
            })
    }

    fun gotoLessonHome(
        context: Context,
        data: LectureTask,
        activityResultCallback: () -> Unit,
        scrollToStep: Int = 0,
    ) {
        val activity = ActivityUtils.getActivity(context) as FbActivity
        activity.activityResultHelper.startForResult(
            context,
            RouteRequest.PageRouteBuilder()
                .path("/cook/livelesson/home/${(data.payload as PracticalLesson).userIndependentPracticeId}")
                .param("type", data.taskType)
                .param("scrollToStep", scrollToStep)
                .build()
        ) {
            runLiveHomeResultCallback(activityResultCallback, it)
        }
    }
}
