package unnamed

import com.vallenix.android.module.account.login.tourist.TouristInfo
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The tourist token of a user who has not signed in. */
interface TouristApi {
    /** Swaps the given token (may be null) for a new one. */
    @GET("tourist/token")
    fun getTouristInfo(@Query("token") token: String?): Observable<BaseRsp<TouristInfo>>

    companion object {
        // Paths resolve under the API host plus "/android/", read on every call.
        @JvmStatic
        fun getInstance(): TouristApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/android/", TouristApi::class.java)
    }
}
