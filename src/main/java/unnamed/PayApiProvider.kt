package unnamed

import com.vallenix.android.business.pay.PayApis

/** The pay API of the app's REST host. */
object PayApiProvider {
    @JvmStatic
    fun get(): PayApis =
        RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/lifeskill/android/", PayApis::class.java)
}
