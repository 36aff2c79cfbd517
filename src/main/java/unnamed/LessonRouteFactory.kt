/*
 * Builds a navigation request for a lesson step. The request opens either the live room or the
 * replay page, chosen from the episode's playStatus and showReplay. The result is null when the
 * step is not live, has no episode, or starts more than ten minutes from now.
 */
package unnamed

import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.cook.lesson.live.LiveSummarize
import com.vallenix.android.cook.lesson.live.PracticeLessonBrief
import com.vallenix.android.cook.lesson.live.SubStep
import java.util.concurrent.TimeUnit

object LessonRouteFactory {

    fun buildLiveRoute(
        stepData: SubStep, userLessonId: Long, lesson: PracticeLessonBrief?
    ): RouteRequest? {
        // Only LiveSummarize steps can produce a route; any other summarize type falls through to
        // null.
        if (stepData.summarize is LiveSummarize) {
            val summarize = stepData.summarize as LiveSummarize
            if (summarize.episode == null) {
                return null
            }

            // A playStatus of 2, 3 or 4 always means replay; any other status defers to
            // showReplay.
            val isReplay = when (summarize.episode.playStatus) {
                2, 3, 4 -> true
                else -> summarize.showReplay
            }

            // The difference is negative while the start is still ahead. For example, a start 15
            // minutes away gives -15 min, which is below -10 min, so null is returned; a start 5
            // minutes away continues. This check runs before the replay branch too.
            if (System.currentTimeMillis() - summarize.episode.startTime < -TimeUnit.MINUTES.toMillis(
                    10
                )
            ) {
                return null
            }

            val episode: Episode = summarize.episode
            return if (isReplay) {
                buildReplayRoute(stepData)
            } else {
                RouteRequest.Builder()
                    .uri("/cook/livelesson/live/${episode.kePrefix}/${episode.id}")
                    .addParam("userLessonId", userLessonId)
                    .addParam("exerciseId", summarize.exercise?.exerciseId ?: 0L)
                    .addParam("userStepId", stepData.userStepId)
                    .addParam("episode", summarize.episode)
                    .addParam("coverInfo", lesson)
                    .build()
            }
        }
        return null
    }

    /**
     * lessonType defaults to 1, which is what the live-route fallback passes.
     */
    fun buildReplayRoute(
        stepData: SubStep,
        lessonType: Int = 1
    ): RouteRequest {
        return RouteRequest.Builder()
            .uri("/cook/livelesson/replay")
            .addParam("userStepId", stepData.userStepId)
            .addParam("lessonType", lessonType)
            .build()
    }
}
