/*
 * Decodes a bitmap from a file path; null when decoding fails.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object FileBitmapDecoder : BitmapDecoder<String>() {
    override fun decode(data: String, ops: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeFile(data, ops)
    }
}
