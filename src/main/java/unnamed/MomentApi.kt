package unnamed

import com.vallenix.android.moment.home.feed.data.RecommendWrapper
import com.vallenix.android.moment.home.zhaokao.filter.FilterRequest
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The moment feed calls of the moment backend (the hera host's /android/ API). */
interface MomentApi {

    /** A page of the exam feed for the page pageId. */
    @POST("zhaokao/filter")
    fun filter(@Body request: FilterRequest, @Query("pageId") pageId: String): Observable<BaseRsp<RecommendWrapper>>

    @POST("column/follow")
    fun followColumn(@Query("sourceId") sourceId: Long): Observable<BaseRsp<Boolean>>

    @POST("column/unfollow")
    fun unfollowColumn(@Query("sourceId") sourceId: Long): Observable<BaseRsp<Boolean>>

    @POST("user/block")
    fun blockUser(@Query("userId") userId: Long): Observable<BaseRsp<Boolean>>

    companion object {
        @JvmStatic
        fun getInstance(): MomentApi = RetrofitHolder.getInstance().create("${ApiHosts.heraHost}/android/", MomentApi::class.java)
    }
}
