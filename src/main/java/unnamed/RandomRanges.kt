package unnamed

/**
 * Throws IllegalArgumentException unless until > this, so equal bounds fail, and for Double a NaN
 * bound fails too.
 */
fun Double.checkRangeBounds(until: Double) {
    require(until > this) { rangeEmptyMessage(this, until) }
}


fun rangeEmptyMessage(from: Any, until: Any) = "Random range is empty: [$from, $until)."
fun Int.checkRangeBounds(until: Int) {
    require(until > this) { rangeEmptyMessage(this, until) }
}

fun Long.checkRangeBounds(until: Long) {
    require(until > this) { rangeEmptyMessage(this, until) }
}


/** Returns floor(log2([value])). **/
internal fun floorLog2(value: Int): Int {
    // E.g. 1 gives 0, 8 gives 3, 0 gives -1.
    return Int.SIZE_BITS - 1 - value.countLeadingZeroBits()
}

/**
 * Returns the upper [bitCount] bits of this value, shifted down to the lowest bits.
 * Returns 0 when [bitCount] is 0.
 */
public infix fun Int.lowBitsMask(bitCount: Int): Int =
    (this ushr (Int.SIZE_BITS - bitCount)) and ((-bitCount) shr 31)
