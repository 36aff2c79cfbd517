package unnamed

import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.business.ke.data.Lecture
import com.vallenix.android.business.ke.data.LectureCourse
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Lectures and lecture sets of a course prefix ("bake"), beside the lifeskill endpoints of
 * LifeSkillApi (base {host}/lifeskill/android/). The tree does not name the paths; they follow
 * LifeSkillApi's "user_bake_lecture" (the user's lectures): "{prefix}_lecture" lists the lectures
 * on offer and "{prefix}_lecture_set/{setId}/goods" the goods of a set, both paged by start and len.
 */
interface LectureSetApi {
    /** The lectures on offer, from offset start, len of them. */
    @GET("{prefix}_lecture")
    fun getLectures(
        @Path("prefix") prefix: String,
        @Query("start") start: Int,
        @Query("len") len: Int
    ): Observable<BaseRsp<List<Lecture>>>

    /** The goods of a lecture set, from offset start, len of them. */
    @GET("{prefix}_lecture_set/{setId}/goods")
    fun listGoods(
        @Path("prefix") prefix: String,
        @Path("setId") setId: Long,
        @Query("start") start: Int,
        @Query("len") len: Int
    ): Observable<BaseRsp<List<Goods>>>

    /** The courses of the lecture sale tab, in the user's order. */
    @GET("lecture_course")
    fun listCourses(): Observable<BaseRsp<List<LectureCourse>>>

    /** Saves the user's order of the courses: their ids joined by commas. */
    @POST("lecture_course/order")
    fun updateCourseOrder(@Query("courseIds") courseIds: String): Observable<BaseRsp<Boolean>>

    companion object {
        @JvmStatic
        fun getInstance(): LectureSetApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/lifeskill/android/", LectureSetApi::class.java)
    }
}
