package unnamed

import com.vallenix.android.cook.lesson.live.PracticeLessonDetail
import com.vallenix.android.cook.lesson.live.PracticeNoTeacherLessonDetail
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

    /** A practice without a teacher with its steps (the lesson home of a practical task). */
    @GET("bake/independent_practice/detail")
    fun getPracticeDetail(
        @Query("user_independent_practice_id") userIndependentPracticeId: Long
    ): Observable<BaseRsp<PracticeNoTeacherLessonDetail>>

    companion object {
        // Paths resolve under the API host plus "/lifeskill/android/", read on every call.
        @JvmStatic
        fun getInstance(): LessonApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/lifeskill/android/", LessonApi::class.java)
    }
}
