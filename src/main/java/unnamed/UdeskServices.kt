package unnamed

import com.vallenix.android.kefu.udesk.KefuAppConfig
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET

/** The Udesk helpdesk's settings on the app's backend. */
interface UdeskServices {
    @GET("kefu/udesk/config")
    fun udeskConfig(): Observable<BaseRsp<KefuAppConfig>>

    companion object {
        @JvmStatic
        fun get(): UdeskServices =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/android/", UdeskServices::class.java)
    }
}
