/*
 * Declares two GET endpoints that look up lecture detail and lecture activity by content type and
 * id. Each result is wrapped in a BaseRsp observable.
 */
package unnamed

import com.vallenix.android.cook.pay.api.LectureActivity
import com.vallenix.android.home.home.goods.UserLecture
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface LifeSkillApi2 {
    @GET("user_bake_lecture/detail_by_content")
    fun getLectureDetail(
        @Query("content_type") contentType: Int,
        @Query("content_id") contentId: Long,
    ): Observable<BaseRsp<UserLecture>>

    @GET("user_bake_fission_activities/get_lecture_activity")
    fun getLectureActivity(
        @Query("content_type") contentType: Int,
        @Query("content_id") contentId: Long,
    ): Observable<BaseRsp<LectureActivity>>

    companion object {
        // A new service proxy is created on each access, under the lifeskill android path of the
        // configured host.
        val api: LifeSkillApi2
            get() = RetrofitHolder.getInstance()
                .create(
                    ApiConfig.getApiHost() + "/lifeskill/android/",
                    LifeSkillApi2::class.java
                ) as LifeSkillApi2
    }
}
