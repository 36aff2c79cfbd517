/*
 * Decodes a whole byte array into a Bitmap with BitmapFactory, applying the caller's Options; a
 * null result means decoding produced no bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * BitmapFactory Decoder，使用BitmapFactory时一般需要配合BitmapFactory.Options
 * */
object ByteArrayBitmapDecoder : BitmapDecoder<ByteArray>() {

    override fun decode(data: ByteArray, ops: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeByteArray(data, 0, data.size, ops)
    }

}
