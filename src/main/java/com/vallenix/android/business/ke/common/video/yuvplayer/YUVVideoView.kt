/*
 * Converts each I420 frame to ARGB pixels on the calling thread, stores them in a bitmap reused
 * across frames of one size, and posts a redraw that scales and centres it. renderFrame, release,
 * onDraw and the bitmap getter all take the view's lock around that bitmap.
 */
package com.vallenix.android.business.ke.common.video.yuvplayer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import com.vallenix.android.truman.common.data.YUVData

/**
 * Shows the live engine's video frames (I420): each frame rendered becomes the picture drawn,
 * scaled to fit (scale type 0) or to fill the view (1). `bitmap` is a copy of the last frame.
 */
class YUVVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var frameBitmap: Bitmap? = null
    private var videoEnabled = true
    private var videoShowing = true
    private var scaleType = 0
    private val drawMatrix = Matrix()

    val bitmap: Bitmap?
        get() = synchronized(this) { frameBitmap?.let { it.copy(it.config, false) } }

    fun renderFrame(frame: YUVData.Frame?) {
        if (frame == null || !videoEnabled) {
            return
        }
        val pixels = IntArray(frame.width * frame.height)
        // I420 stores a full Y plane, then U and V planes of a quarter of its size each, hence the
        // offsets size and size + size / 4.
        val size = frame.width * frame.height
        for (y in 0 until frame.height) {
            for (x in 0 until frame.width) {
                val luma = (frame.data[y * frame.width + x].toInt() and 0xff) - 16
                // One chroma sample serves each 2x2 block: at width 4, pixel (3, 1) reads sample 0
                // * 2 + 1 = 1.
                val chroma = (y / 2) * (frame.width / 2) + x / 2
                val u = (frame.data[size + chroma].toInt() and 0xff) - 128
                val v = (frame.data[size + size / 4 + chroma].toInt() and 0xff) - 128
                // With neutral chroma, luma byte 235 gives 1.164 * 219 = 254 in each channel and
                // byte 16 gives black; coerceIn clips anything outside 0..255.
                val r = (1.164f * luma + 1.596f * v).toInt().coerceIn(0, 255)
                val g = (1.164f * luma - 0.392f * u - 0.813f * v).toInt().coerceIn(0, 255)
                val b = (1.164f * luma + 2.017f * u).toInt().coerceIn(0, 255)
                pixels[y * frame.width + x] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        // Only the swap into frameBitmap is locked, so onDraw never waits for the pixel
        // conversion.
        synchronized(this) {
            val current = frameBitmap
            val target = if (current != null && current.width == frame.width && current.height == frame.height) current
            else Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)
            target.setPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
            frameBitmap = target
        }
        postInvalidate()
    }

    fun setVideoEnabled(enabled: Boolean) {
        videoEnabled = enabled
    }

    fun isVideoShowing() = videoShowing

    fun setVideoShowing(showing: Boolean) {
        videoShowing = showing
        invalidate()
    }

    fun setScaleType(type: Int) {
        scaleType = type
    }

    fun release() {
        synchronized(this) {
            frameBitmap?.recycle()
            frameBitmap = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(this) {
            val frame = frameBitmap ?: return
            if (!videoShowing || frame.isRecycled || width == 0) return
            val sx = width.toFloat() / frame.width
            val sy = height.toFloat() / frame.height
            // Type 1 fills and crops, any other fits: a 640x480 frame in a 1080x600 view scales by
            // 1.25 to 800x600, shifted 140 px right.
            val scale = if (scaleType == 1) maxOf(sx, sy) else minOf(sx, sy)
            drawMatrix.setScale(scale, scale)
            drawMatrix.postTranslate((width - frame.width * scale) / 2, (height - frame.height * scale) / 2)
            canvas.drawBitmap(frame, drawMatrix, null)
        }
    }
}
