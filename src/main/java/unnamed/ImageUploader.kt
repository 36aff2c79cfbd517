package unnamed

import android.util.Pair
import com.blankj.utilcode.util.e
import com.vallenix.android.pickimage.Image
import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object ImageUploader {

    fun uploadImages(images: List<Image>?): jb5<List<Long>> {
        // Null or empty input returns an empty list straight away and makes no upload calls.
        if (images.isNullOrEmpty()) {
            return jb5.R(emptyList<Long>())
        }
        return jb5.K(images)
            .l {
                uploadImage(it)
            }
            .y0().p()
    }

    private fun uploadImage(image: Image): jb5<Long> {
        val observable: jb5<Long>
        try {
            // Remote images are downloaded to a local cache file before uploading.
            if (image.path.startsWith("http")) {
                // Every remote image reuses this one cache file name, so each download overwrites
                // the file from the previous one.
                val tmpFile = File(e.a().externalCacheDir, "temp_post_image")
                FileDownloader.download(image.path, tmpFile, {}, {}, {})
                // The path is rewritten on the caller's Image, so it points at the cached copy
                // afterwards.
                image.path = tmpFile.path
            }

            val pair: Pair<String, MediaType> = ImageFileResolver.resolve(image)
            val file = File(pair.first)
            val requestBody =
                MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(
                    "imageFile",
                    file.name,
                    RequestBody.create(pair.second, file)
                )
                    .build()
            observable = ImageUploadApi.getInstance().uploadPicture(requestBody).T {
                // The resolved file is deleted before the id is read from the response.
                file.delete()
                it!!.dataWhenSuccess
            }
        } catch (ex: IOException) {
            return jb5.C(ex)
        }

        return observable
    }
}
