package unnamed

import com.vallenix.android.cook.lesson.live.ExerciseIdInfo
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The follow-along practice of a lesson step: creates the exercise that the replay screens then
 * load through CookExerciseApi. The tree does not name the path.
 */
interface CookPracticeApi {
    /** type: "user_bake_practical_lesson" (a live lesson's step) or "user_independent_practice". */
    @POST("practice/exercise/create")
    fun createExercise(@Query("type") type: String, @Query("userStepId") userStepId: Long): Observable<BaseRsp<ExerciseIdInfo>>

    companion object {
        /** Paths resolve under the API host plus "/kitchen/android/bake/", as CookExerciseApi's. */
        @JvmStatic
        fun getInstance(): CookPracticeApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/kitchen/android/bake/", CookPracticeApi::class.java)
    }
}
