package unnamed

import android.content.Context
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.module.vip.course.data.MemberEpisode

/**
 * Opens an episode of a member lecture: its play page (`/{kePrefix}/episode/{id}/play`, which
 * shows the live room, the replay or the wait for the start by the episode's state), with the
 * episode and its business type and id, as the lesson lists open an episode ([playRequest]).
 */
class EpisodeNavigator {

    /** Whether the Router found a page for it. */
    fun open(context: Context, memberEpisode: MemberEpisode): Boolean =
        Router.getInstance().open(context, playRequest(memberEpisode.episodeDetail))

    companion object {
        /** The request of an episode's play page. */
        @JvmStatic
        fun playRequest(episode: Episode): RouteRequest =
            RouteRequest.PageRouteBuilder()
                .path("/${episode.kePrefix}/episode/${episode.id}/play")
                .param("bizId", episode.bizId)
                .param("bizType", episode.bizType)
                .param("episode", episode)
                .build()
    }
}
