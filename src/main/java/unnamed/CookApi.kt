package unnamed

import com.vallenix.android.cook.lesson.live.RecipePreview
import com.vallenix.android.cook.lesson.live.WeightDetail
import com.vallenix.android.module.video.play.webrtc.normal.snapshot.SignInfo
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The bake lessons' own calls of a user: a weighing list and the status of one of its steps (10
 * done, 5 not), a recipe preview, and a lesson's recap video upload prepared (the signature it is
 * uploaded with, SnapshotApi.upload) and the uploaded video saved as the lesson's. The tree does
 * not name the paths.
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

    @POST("snapshot/video/prepare_upload")
    fun prepareUpload(
        @Query("user_lesson_id") userLessonId: Long,
        @Query("file_type") fileType: String
    ): Observable<BaseRsp<SignInfo>>

    @POST("snapshot/video/save")
    fun saveSnapshot(
        @Query("user_lesson_id") userLessonId: Long,
        @Query("media_id") mediaId: String,
        @Query("cloud_file_id") cloudFileId: String
    ): Observable<BaseRsp<Boolean>>

    companion object {
        /** Paths resolve under the API host plus "/kitchen/android/bake/", as CookExerciseApi's. */
        @JvmStatic
        fun get(): CookApi =
            RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/kitchen/android/bake/", CookApi::class.java)
    }
}
