package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes a bitmap from one kind of source (bytes, a file path) with the options given. */
abstract class BitmapDecoder<T> {
    abstract fun decode(data: T, ops: BitmapFactory.Options): Bitmap?
}
