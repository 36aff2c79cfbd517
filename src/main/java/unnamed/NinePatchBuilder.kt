package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A stretchable drawable from a plain bitmap: the regions added (start and length, in the
 * coordinates of a picture width x height, scaled to the bitmap) stretch, the rest keeps its size.
 */
class NinePatchBuilder(private val width: Int, private val height: Int) {
    private val xRegions = mutableListOf<Int>()
    private val yRegions = mutableListOf<Int>()

    fun addXRegion(start: Int, length: Int): NinePatchBuilder = apply { xRegions += listOf(start, start + length) }

    fun addYRegion(start: Int, length: Int): NinePatchBuilder = apply { yRegions += listOf(start, start + length) }

    fun build(resources: Resources, bitmap: Bitmap): NinePatchDrawable {
        val xs = xRegions.map { it * bitmap.width / width }
        val ys = yRegions.map { it * bitmap.height / height }
        // The serialized Res_png_9patch chunk: flags, counts, padding, then the stretch divs and
        // one colour per patch (NO_COLOR: 1).
        val colors = (xs.size + 1) * (ys.size + 1)
        val chunk = ByteBuffer.allocate(32 + (xs.size + ys.size + colors) * 4).order(ByteOrder.nativeOrder())
        chunk.put(1).put(xs.size.toByte()).put(ys.size.toByte()).put(colors.toByte())
        chunk.putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0)
        xs.forEach { chunk.putInt(it) }
        ys.forEach { chunk.putInt(it) }
        repeat(colors) { chunk.putInt(1) }
        return NinePatchDrawable(resources, bitmap, chunk.array(), Rect(), null)
    }
}
