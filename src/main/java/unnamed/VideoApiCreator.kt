package unnamed

import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.truman.common.data.Ticket
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * An episode and the user's ticket to its live room, handed on as one map keyed by the classes'
 * simple names ("Episode", "Ticket"). The tree does not name the paths.
 */
object VideoApiCreator {
    interface EpisodeApi {
        @GET("{kePrefix}/android/episodes/{episodeId}")
        fun getEpisode(
            @Path("kePrefix") kePrefix: String,
            @Path("episodeId") episodeId: Long,
            @Query("biz_id") bizId: Long,
            @Query("biz_type") bizType: Int
        ): Observable<BaseRsp<Episode>>

        @GET("{kePrefix}/android/episodes/{episodeId}/ticket")
        fun getTicket(
            @Path("kePrefix") kePrefix: String,
            @Path("episodeId") episodeId: Long,
            @Query("biz_id") bizId: Long,
            @Query("biz_type") bizType: Int
        ): Observable<BaseRsp<Ticket>>
    }

    private fun api() = RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/", EpisodeApi::class.java)

    @JvmStatic
    fun createWithIds(kePrefix: String, episodeId: Long, bizId: Long, bizType: Int): Observable<Map<String, Any>> =
        api().getEpisode(kePrefix, episodeId, bizId, bizType)
            .flatMap { createWithEpisode(kePrefix, it.dataWhenSuccess) }

    @JvmStatic
    fun createWithEpisode(kePrefix: String, episode: Episode): Observable<Map<String, Any>> =
        api().getTicket(kePrefix, episode.id, episode.bizId, episode.bizType)
            .map { mapOf(Episode::class.java.simpleName to episode, Ticket::class.java.simpleName to it.dataWhenSuccess) }
}
