package unnamed

import com.vallenix.android.cook.lesson.live.RecipePreview
import com.vallenix.android.cook.lesson.live.WeightDetail
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The lesson preparation calls of a user: a weighing list and the status of one of its steps (10
 * done, 5 not), and a recipe preview. The tree does not name the paths.
 */
interface CookApi {
    @GET("weight/detail")
    fun getWeightDetail(@Query("userWeightId") userWeightId: Long): Observable<BaseRsp<WeightDetail>>

    @POST("weight/step/update")
    fun updateWeightStatus(
        @Query("userWeightStepId") userWeightStepId: Long,
        @Query("status") status: Int
    ): Observable<BaseRsp<Any>>

    @GET("recipe/preview")
    fun getRecipePreview(@Query("userModuleId") userModuleId: Long): Observable<BaseRsp<RecipePreview>>

    companion object {
        /** Paths resolve under the API host plus "/kitchen/android/bake/", as CookExerciseApi's. */
        @JvmStatic
        fun get(): CookApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/kitchen/android/bake/", CookApi::class.java)
    }
}
