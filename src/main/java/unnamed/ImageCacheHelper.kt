/*
 * Keeps per-id image folders under the app's external cache directory: saveImage writes a bitmap
 * to a file named by the current millisecond time, and listCachedImages returns that folder's .jpg
 * files, or null when it isn't a directory.
 */
package unnamed

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import java.io.File

object ImageCacheHelper {

    @JvmStatic
    fun getCacheDir(uniqueId: String): String {
        // The template turns a null externalCacheDir into the text "null", so the path then starts
        // with "null/".
        return "${Utils.getApp().externalCacheDir}/" + uniqueId
    }

    @JvmStatic
    fun listCachedImages(uniqueId: String): Array<File>? {
        val file = File(getCacheDir(uniqueId))
        return if (FileUtils.isDir(file)) {
            file.listFiles { _, s -> isJpgFile(s) }
        } else {
            null
        }
    }

    private fun isJpgFile(s: String): Boolean {
        return s.endsWith(".jpg")
    }

    @JvmStatic
    fun saveImage(uniqueId: String, bitmap: Bitmap, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG) {
        val filePath = getCacheDir(uniqueId) + "/" + System.currentTimeMillis() + ".jpg"

        // The final true is ImageUtils' recycle flag, so the bitmap is recycled after saving and
        // callers must not draw it afterwards.
        ImageUtils.save(
            bitmap,
            filePath,
            format,
            true
        )
    }
}
