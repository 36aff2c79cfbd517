package unnamed

import com.vallenix.android.kefu.data.KefuService
import com.vallenix.android.kefu.data.KefuVersion
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET

/** The customer-service calls of the app's backend. */
interface KefuServices {
    @GET("kefu/version")
    fun kefuVersion(): Observable<BaseRsp<KefuVersion>>

    /** The services a chat can be opened with. */
    @GET("kefu/services")
    fun imServices(): Observable<BaseRsp<List<KefuService>>>

    companion object {
        @JvmStatic
        fun get(): KefuServices =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/android/", KefuServices::class.java)
    }
}
