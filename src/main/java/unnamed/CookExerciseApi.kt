/*
 * Describes exercise endpoints as a Retrofit interface, and its companion builds the
 * implementation against a fixed base path. Each endpoint names the exercise by an exerciseId
 * query parameter and returns an RxJava Observable of the BaseRsp envelope. The POST endpoints
 * also send their arguments in the query string, not in a request body.
 */
package unnamed

import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.CookInfo
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CookExerciseApi {
    companion object Holder {
        /**
         * Asks RetrofitHolder for an implementation whose base URL is the configured host plus
         * /kitchen/android/bake/. The relative paths below resolve under it, so exercise/home
         * becomes host/kitchen/android/bake/exercise/home.
         */
        @JvmStatic
        fun createApi(): CookExerciseApi = RetrofitHolder.getInstance().create(
            ApiConfig.getApiHost() + "/kitchen/android/bake/", CookExerciseApi::class.java
        )
    }

    /**
     * Every call answers the BaseRsp envelope; its data is there only on success (an
     * observer's onSuccess gets it, a failure goes to onFailure with the code).
     */
    @GET("exercise/home")
    fun home(@Query("exerciseId") exerciseId: Long): Observable<BaseRsp<CookInfo>>

    @POST("exercise/clockon")
    fun clockOn(@Query("exerciseId") exerciseId: Long): Observable<BaseRsp<CookExercise>>

    /**
     * Sends four query parameters, so the URL carries exerciseId, exerciseVersion, stepIndex and
     * moveStep.
     */
    @POST("exercise/update")
    fun update(
        @Query("exerciseId") exerciseId: Long,
        @Query("exerciseVersion") exerciseVersion: Int,
        @Query("stepIndex") stepIndex: Int,
        @Query("moveStep") moveStep: Int
    ): Observable<BaseRsp<CookExercise>>

    @POST("exercise/submit")
    fun submit(@Query("exerciseId") exerciseId: Long): Observable<BaseRsp<Boolean>>

    @POST("exercise/freeUpdate")
    fun freeUpdate(
        @Query("exerciseId") exerciseId: Long,
        @Query("stepIndex") stepIndex: Int
    ): Observable<BaseRsp<CookExercise>>
}
