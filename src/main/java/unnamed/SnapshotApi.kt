package unnamed

import com.vallenix.android.business.ke.data.OssUploader
import com.vallenix.android.module.video.play.webrtc.normal.snapshot.SignInfo
import com.vallenix.android.retrofit.data.BaseRsp
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Class snapshots of a lesson: the cloud places for a picture (getOssUploaders), the picture
 * saved as the lesson's snapshot (saveSnapshot), and a recap video uploaded with the signature
 * that the lesson's upload was prepared with (upload: the stored file's path). The tree does not
 * name the paths.
 */
class SnapshotApi private constructor(private val service: Service) {
    interface Service {
        @GET("snapshot/oss_uploaders")
        fun getOssUploaders(@Query("user_lesson_id") userLessonId: Long): Observable<BaseRsp<List<OssUploader>>>

        @POST("snapshot/save")
        fun saveSnapshot(
            @Query("user_lesson_id") userLessonId: Long,
            @Query("resource_id") resourceId: String
        ): Observable<BaseRsp<Boolean>>

        @POST("snapshot/video/upload")
        fun upload(
            @Query("id") id: String,
            @Query("file_name") fileName: String,
            @Query("sign") sign: String,
            @Body video: RequestBody
        ): Observable<BaseRsp<String>>
    }

    fun getOssUploaders(userLessonId: Long) = service.getOssUploaders(userLessonId)

    fun saveSnapshot(userLessonId: Long, resourceId: String) = service.saveSnapshot(userLessonId, resourceId)

    fun upload(path: String, signInfo: SignInfo): Observable<String> =
        service.upload(signInfo.id, signInfo.fileName, signInfo.sign,
            File(path).asRequestBody("video/mp4".toMediaTypeOrNull()))
            .map { if (it.isSuccess) it.data else throw RuntimeException("剪辑上传失败 ${it.code}") }

    companion object {
        @JvmStatic
        fun getInstance() = SnapshotApi(RetrofitHolder.getInstance()
            .create(ApiConfig.getApiHost() + "/kitchen/android/bake/", Service::class.java))
    }
}
