/*
 * Adapts a java.util.Random supplied by subclasses through impl to Kotlin's Random, forwarding
 * each generator call to it.
 */
package unnamed

import kotlin.random.Random

abstract class JavaRandomAdapter : Random() {
    abstract val impl: java.util.Random

    /**
     * The bits come from one full nextInt of impl, with bitCount passed on to lowBitsMask.
     */
    override fun nextBits(bitCount: Int): Int {
        return lowBitsMask(impl.nextInt(), bitCount)
    }

    override fun nextBoolean(): Boolean {
        return impl.nextBoolean()
    }

    /**
     * Fills the caller's array in place and returns that same array.
     */
    override fun nextBytes(array: ByteArray): ByteArray {
        impl.nextBytes(array)
        return array
    }

    override fun nextDouble(): Double {
        return impl.nextDouble()
    }

    override fun nextFloat(): Float {
        return impl.nextFloat()
    }

    override fun nextInt(): Int {
        return impl.nextInt()
    }

    /**
     * Bounds checking is left to java.util.Random, which throws IllegalArgumentException when
     * until is zero or negative.
     */
    override fun nextInt(until: Int): Int {
        return impl.nextInt(until)
    }

    override fun nextLong(): Long {
        return impl.nextLong()
    }
}
