package unnamed

import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The live class's reports to the backend: that the teacher took the user's hand raise (a call
 * with the teacher) in the lesson. The tree does not name the path.
 */
interface CookLiveApi {
    @POST("lesson/teacher_tutor")
    fun reportTeacherTutor(@Query("userLessonId") userLessonId: Long): Observable<BaseRsp<Boolean>>

    companion object {
        /** Paths resolve under the API host plus "/kitchen/android/bake/", as CookExerciseApi's. */
        @JvmStatic
        fun get(): CookLiveApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/kitchen/android/bake/", CookLiveApi::class.java)
    }
}
