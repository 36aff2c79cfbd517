/*
 * Retrofit endpoint that fetches an offline class configuration for a business type and class id,
 * as an RxJava Observable of BaseRsp. The companion builds the service through RetrofitHolder
 * against the host from ApiConfig.
 */
package unnamed

import com.vallenix.android.ke.my.detail.offline.OfflineConfig
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface OfflineConfigApi {

    /**
     * 获取离线课程配置
     */
    @GET("/school/android/offline_classes/config/get_by_biz")
    fun getOfflineConfig(@Query("biz_type") bizType: Long, @Query("biz_class_id") bizClassId: Long): Observable<BaseRsp<OfflineConfig>>?

    companion object {

        // A getter, so the host is looked up again on every access.
        val baseUrl: String
            get() = ApiConfig.getApiHost()

        // Calls create on every access; nothing here caches the service instance.
        val api: OfflineConfigApi?
            get() = RetrofitHolder.getInstance().create(baseUrl, OfflineConfigApi::class.java)
    }
}
