package unnamed

import com.vallenix.android.cook.lesson.live.PracticeLessonDetail
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The practical lessons of a course. The tree does not name the path; it follows the lifeskill
 * endpoints of LectureApi.
 */
interface LessonApi {
    /** A practical lesson with its teacher and its steps. */
    @GET("bake/practical_lesson/detail")
    fun getPracticeLessonDetail(
        @Query("user_practical_lesson_id") userPracticalLessonId: Long
    ): Observable<BaseRsp<PracticeLessonDetail>>

    companion object {
        // Paths resolve under the API host plus "/lifeskill/android/", read on every call.
        @JvmStatic
        fun getInstance(): LessonApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/lifeskill/android/", LessonApi::class.java)
    }
}
