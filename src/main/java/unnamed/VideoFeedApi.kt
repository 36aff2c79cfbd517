package unnamed

import com.vallenix.android.module.video.videofeed.data.VideoFeed
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The video feed of the app's backend. The tree does not name the path: the feeds of a quiz after
 * the feed prevFeedId (0: from the start), size of them; a first page may name the feed it starts
 * at (targetFeedId, 0: none); and an episode's cover.
 */
interface VideoFeedApi {
    @GET("{prefix}/video_feed/list")
    fun listFeeds(
        @Path("prefix") prefix: String,
        @Query("quizId") quizId: Int,
        @Query("targetFeedId") targetFeedId: Long,
        @Query("prevFeedId") prevFeedId: Long,
        @Query("len") len: Int
    ): Observable<BaseRsp<List<VideoFeed>>>

    /**
     * The address of an episode's cover picture (its image material; none: an empty text). The
     * tree does not name the path.
     */
    @GET("video_feed/cover")
    fun getImageUrl(
        @Query("episodeId") episodeId: Long,
        @Query("bizType") bizType: Int,
        @Query("bizId") bizId: Long,
        @Query("imageMaterialFileId") imageMaterialFileId: Long
    ): Observable<BaseRsp<String>>

    companion object {
        @JvmStatic
        fun getInstance(): VideoFeedApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/android/", VideoFeedApi::class.java)
    }
}
