package unnamed

import com.vallenix.android.business.tiku.common.model.CourseWithConfig
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The course list of the question bank. */
interface CourseApis {
    /** The courses of the question bank (prefix) of that type; the answer is the list itself. */
    @GET("course/list")
    fun getCourses(
        @Query("prefix") prefix: String,
        @Query("type") type: Int,
        @QueryMap params: Map<String, String>
    ): Observable<List<CourseWithConfig>>

    companion object {
        // Paths resolve under the API host plus "/android/", read on every call.
        @JvmStatic
        fun get(): CourseApis =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/android/", CourseApis::class.java)
    }
}
