package unnamed

import com.vallenix.android.cook.lesson.live.ExerciseIdInfo
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** A lesson step of the user: the exercise that it practises. The tree does not name the path. */
interface StepApi {
    @GET("user_step/exercise")
    fun fetchUserStep(@Query("userStepId") userStepId: Long): Observable<BaseRsp<ExerciseIdInfo>>

    companion object {
        /** Paths resolve under the API host plus "/kitchen/android/bake/", as CookExerciseApi's. */
        /**
         * Where the class's report is shown once the class ends: the lesson's home, whose class
         * step has the lesson's state (the tree has no report screen of its own).
         */
        @JvmStatic
        fun routeTo(userLessonId: Long): String = "/cook/livelesson/home/$userLessonId"

        @JvmStatic
        fun route(): StepApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/kitchen/android/bake/", StepApi::class.java)
    }
}
