package unnamed

import com.vallenix.android.business.advert.assistant.AssistantLink
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The assistant teacher's link of a course. The callers pass the scene they open it from (73: the
 * course detail and the lecture card, 50: after a purchase), the course and the content it belongs
 * to. The tree does not name the path; it follows the lifeskill endpoints beside it.
 */
interface AssistantApis {
    @GET("assistant/link")
    fun getAssistantLink(
        @Query("scene") scene: Int,
        @Query("course_id") courseId: Int,
        @Query("content_type") contentType: Int,
        @Query("content_id") contentId: Long
    ): Observable<BaseRsp<AssistantLink>>

    companion object {
        // Paths resolve under the API host plus "/lifeskill/android/", read on every call.
        @JvmStatic
        fun instance(): AssistantApis =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/lifeskill/android/", AssistantApis::class.java)
    }
}
