package unnamed

import com.vallenix.android.business.common.model.User
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET

/** Loads the signed-in user (the session cookie tells the backend who it is). */
class UserDataLoader private constructor() {

    interface Api {
        @GET("user/info")
        fun getUserInfo(): Observable<BaseRsp<User>>
    }

    /** The user; a failed answer ends in ApiRspContentException, no session in HTTP 401. */
    fun getUserInfo(): Observable<User> =
        RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/android/", Api::class.java)
            .getUserInfo()
            .map { it.dataWhenSuccess }

    companion object {
        private val instance = UserDataLoader()

        @JvmStatic
        fun getInstance(): UserDataLoader = instance
    }
}
