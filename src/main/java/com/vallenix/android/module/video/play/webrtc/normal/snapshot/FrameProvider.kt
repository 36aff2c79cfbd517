/*
 * Feeds image files to an encoder one frame at a time, decoding each through the supplied
 * processing function. The bitmap returned through recycle becomes the reuse target for the next
 * decode, and release recycles whichever bitmap was kept last.
 */
package com.vallenix.android.module.video.play.webrtc.normal.snapshot

import android.graphics.Bitmap
import unnamed.FrameSource
import java.io.File

class FrameProvider(
    private val files: Array<File>,
    private val processing: (file: File, inBitmap: Bitmap?) -> Bitmap
) :
    FrameSource<Bitmap> {

    private var lastBitmap: Bitmap? = null

    private var frameIndex: Int = 0

    override fun prepare() {
    }

    override fun next(): Bitmap {
        // The index advances on every call with no bound check, so callers must stop after size()
        // frames.
        return processing(files[frameIndex++], lastBitmap)
    }

    override fun release() {
        lastBitmap?.let {
            if (it.isRecycled) {
                return
            }
            it.recycle()
        }
    }

    // Keeps the used bitmap so the next frame can be decoded into it.
    override fun recycle(bitmap: Bitmap) {
        lastBitmap = bitmap
    }

    override fun size(): Int {
        return files.size
    }
}
