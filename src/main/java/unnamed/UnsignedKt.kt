package unnamed

/** Compares two [Int] values as unsigned numbers. */
public fun uintCompare(v1: Int, v2: Int): Int = (v1 xor Int.MIN_VALUE).compareTo(v2 xor Int.MIN_VALUE)

/** Compares two [Long] values as unsigned numbers. */
public fun ulongCompare(v1: Long, v2: Long): Int = (v1 xor Long.MIN_VALUE).compareTo(v2 xor Long.MIN_VALUE)

public fun Long.toULongString(): String = toULongStringRadix(10)

public fun Long.toULongStringRadix(radix: Int): String {
    // Non-negative values print the same whether signed or unsigned.
    if (this >= 0) return this.toString(radix)

    // Approximate the unsigned quotient with a shift, then correct it so the remainder stays below radix.
    val quotient = ((this ushr 1) / radix.toLong() shl 1)
    // For -1 in radix 10, quotient is 1844674407370955160 and rem is 15.
    val rem = this - quotient * radix

    val (div, r) =
        if (rem >= radix) {
            (quotient + 1) to (rem - radix)
        } else {
            // rem is already below radix, so no correction is needed.
            quotient to rem
        }
    // r is one digit, so -1 gives 1844674407370955161 followed by 5.
    return div.toString(radix) + r.toString(radix)
}
