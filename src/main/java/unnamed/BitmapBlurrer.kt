package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * Implementations render a bitmap onto a canvas, blur by a float radius, and provide a destroy
 * step.
 */
interface BitmapBlurrer {
    /**
     * Render bitmap onto canvas
     *
     * @param canvas  Canvas to render on
     * @param bitmap  Bitmap to render
     */
    fun render(canvas: Canvas, bitmap: Bitmap)

    fun blur(bitmap: Bitmap, blurRadius: Float): Bitmap

    fun destroy()
}
