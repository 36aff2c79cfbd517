package unnamed

import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The chat's phone call through the app's backend (under ApiHelper.baseUrl(); the tree does not name the path). */
interface CallApi {
    /** receiver_user_id, and from_phone when the device knows its number: whether the call was placed, and what to tell. */
    @POST("call/phone")
    fun callPhone(@QueryMap params: Map<String, String>): Observable<BaseRsp<Boolean>>

    companion object {
        @JvmStatic
        fun get(): CallApi = RetrofitHolder.getInstance(1).create(ApiHelper.baseUrl(), CallApi::class.java)
    }
}
