package unnamed

import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

/** Puts a file's bytes to a cloud storage place (an OssUploader's resourceUploadUrl). */
interface UploadApi {
    @PUT
    fun upload(@Url url: String, @Body content: RequestBody): Observable<ResponseBody>

    companion object {
        @JvmStatic
        fun getInstance(): UploadApi = RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/", UploadApi::class.java)
    }
}
