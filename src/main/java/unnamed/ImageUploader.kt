/*
 * Uploads images one after another and gathers the returned ids in input order. An image whose
 * path starts with "http" is first downloaded into a temporary cache file. Each file is then
 * resolved to a path and media type and sent as the multipart form part "imageFile".
 */
package unnamed

import android.util.Pair
import com.blankj.utilcode.util.Utils
import com.vallenix.android.pickimage.Image
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object ImageUploader {

    fun uploadImages(images: List<Image>?): Observable<List<Long>> {
        if (images.isNullOrEmpty()) {
            // A null or empty list emits a single empty list without any network call.
            return Observable.just(emptyList<Long>())
        }
        return Observable.fromIterable(images)
            .concatMap {
                uploadImage(it)
            }
            .toList().toObservable()
    }

    private fun uploadImage(image: Image): Observable<Long> {
        val observable: Observable<Long>
        try {
            // Remote images are downloaded to a cache file of their own before uploading; the
            // caller's Image keeps its url.
            var source = image
            if (image.path.startsWith("http")) {
                val tmpFile = File.createTempFile("temp_post_image", null, Utils.getApp().externalCacheDir)
                FileDownloader.download(image.path, tmpFile, {}, {}, {})
                source = Image().apply { path = tmpFile.path }
            }

            val pair: Pair<String, MediaType> = ImageFileResolver.resolve(source)
            val file = File(pair.first)
            val requestBody =
                MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(
                    "imageFile",
                    file.name,
                    RequestBody.create(pair.second, file)
                )
                    .build()
            observable = CommentApi.api.uploadPicture(requestBody).map {
                // The resolved file is deleted only once a response is mapped, so it stays on disk
                // when the upload fails.
                file.delete()
                it!!.dataWhenSuccess
            }
        } catch (ex: IOException) {
            return Observable.error(ex)
        }

        return observable
    }
}
