package unnamed

import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Query

/** The moment feed calls of the moment backend (the hera host's /android/ API). */
interface MomentApi {

    @POST("column/follow")
    fun followColumn(@Query("sourceId") sourceId: Long): Observable<BaseRsp<Boolean>>

    @POST("column/unfollow")
    fun unfollowColumn(@Query("sourceId") sourceId: Long): Observable<BaseRsp<Boolean>>

    companion object {
        @JvmStatic
        fun getInstance(): MomentApi = RetrofitHolder.getInstance().create("${ApiHosts.heraHost}/android/", MomentApi::class.java)
    }
}
