package unnamed

import android.util.Pair
import com.blankj.utilcode.util.Utils
import com.vallenix.android.pickimage.Image
import java.io.File
import java.net.URLConnection
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * The file to upload for a picked picture: a copy of it in the cache folder (the uploader deletes
 * the copy once sent, never the user's picture) and its media type.
 */
object ImageFileResolver {

    /** Throws an IOException when the picture's file can't be read. */
    fun resolve(image: Image): Pair<String, MediaType> {
        val source = File(image.path)
        val copy = File.createTempFile("upload_", "_" + source.name, Utils.getApp().externalCacheDir)
        source.copyTo(copy, overwrite = true)
        val type = URLConnection.guessContentTypeFromName(source.name) ?: "image/jpeg"
        return Pair(copy.path, type.toMediaType())
    }
}
