/*
 * Declares Retrofit GET endpoints that return RxJava Observables of BaseRsp-wrapped data, with the
 * service instance built through the Creator companion.
 */
package unnamed

import com.vallenix.android.home.dialog.AdvertDialogInfo
import com.vallenix.android.home.home.goods.UserLecture
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET

interface LifeSkillApi {
    /**
     * No leading slash, so Retrofit appends this to the /lifeskill/android/ base; the window is
     * fixed at start 0, len 20.
     */
    @GET("user_bake_lecture?start=0&len=20")
    fun getUserLectures(): Observable<BaseRsp<List<UserLecture>>>

    /**
     * The leading slash makes Retrofit resolve this from the host root, dropping the
     * /lifeskill/android/ base path.
     */
    @GET("/app/android/popup?rv=1&requestType=enter_app&quiz=0")
    fun getAdvertPopup(): Observable<BaseRsp<AdvertDialogInfo>>

    companion object Creator {
        // Each call asks RetrofitHolder for a service on the lifeskill base URL, whose trailing
        // slash lets relative paths append to it.
        fun getApi(): LifeSkillApi {
            return RetrofitHolder.getInstance().create(
                ApiConfig.getApiHost() + "/lifeskill/android/",
                LifeSkillApi::class.java
            )
        }
    }
}
