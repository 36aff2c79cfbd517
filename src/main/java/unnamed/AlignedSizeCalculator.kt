package unnamed

import kotlin.math.ceil

internal class AlignedSizeCalculator(val scale: Int) {
    // Equivalent to Math.ceil(value / scale)
    fun divideCeil(value: Float): Int = ceil(value.toDouble() / scale).toInt()

    /**
     * True when either dimension is zero after dividing by scale and rounding up.
     */
    fun isZeroSize(measuredWidth: Int, measuredHeight: Int) =
        divideCeil(measuredHeight.toFloat()) == 0 || divideCeil(measuredWidth.toFloat()) == 0

    fun alignTo64(value: Int) = when (val mod = value % 64) {
        0 -> value
        else -> value + 64 - mod
    }

    // Scales the width down, rounds it up to a multiple of 64 and scales the height by the same ratio
    fun computeAlignedSize(width: Int, height: Int): IntArray {
        val widthF = width.toFloat()
        // With scale 2 and width 100 this gives 64, so ratio is 1.5625 and height 200 becomes 128.
        val sAlignedWidth = alignTo64(divideCeil(widthF))
        val ratio = widthF / sAlignedWidth
        val sAlignedHeight = ceil(height / ratio).toInt()
        return intArrayOf(sAlignedWidth, sAlignedHeight)
    }

    companion object
}
