/*
 * Blurs bitmaps in place with RenderScript's intrinsic blur, and draws them onto a canvas with
 * bitmap filtering. One RenderScript context and one blur script live as long as the object. The
 * output allocation is kept between calls and rebuilt only when the bitmap size changes. destroy
 * must be called last, because it frees the script and the context.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
internal class BlurTransformation(
    context: Context
) : BitmapBlurrer {

    private val renderScript: RenderScript = RenderScript.create(context)
    private val blurScript: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    private val paint: Paint = Paint(Paint.FILTER_BITMAP_FLAG)

    private var blurAllocation: Allocation? = null
    private var lastWidth: Int = -1
    private var lastHeight: Int = -1

    override fun render(canvas: Canvas, src: Bitmap) {
        canvas.drawBitmap(src, 0f, 0f, paint)
    }

    override fun blur(src: Bitmap, radius: Float): Bitmap {
        val blurInput = Allocation.createFromBitmap(renderScript, src)
        // On the first call lastWidth and lastHeight are -1, so the allocation is always created
        // then; after that, same-sized bitmaps reuse it.
        if (src.height != lastHeight || src.width != lastWidth) {
            blurAllocation?.destroy()
            blurAllocation = Allocation.createTyped(renderScript, blurInput.type)
            lastWidth = src.width
            lastHeight = src.height
        }
        blurScript.setRadius(radius)
        blurScript.setInput(blurInput)
        blurScript.forEach(blurAllocation)
        // Copies the blurred pixels back into src, so the caller's bitmap is overwritten and then
        // returned.
        blurAllocation!!.copyTo(src)
        blurInput.destroy()
        return src
    }

    override fun destroy() {
        blurAllocation?.destroy()
        blurAllocation = null
        blurScript.destroy()
        renderScript.destroy()
    }
}
