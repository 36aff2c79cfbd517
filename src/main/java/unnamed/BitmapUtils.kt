package unnamed

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object BitmapUtils {
    /**
     * The highest JPEG quality (100, 90, ... 0) at which the bitmap takes at most [maxBytes];
     * -1 when even quality 0 takes more.
     */
    @JvmStatic
    fun getCompressQuality(bitmap: Bitmap, maxBytes: Long): Int {
        val out = ByteArrayOutputStream()
        for (quality in 100 downTo 0 step 10) {
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            if (out.size() <= maxBytes) {
                return quality
            }
        }
        return -1
    }
}
