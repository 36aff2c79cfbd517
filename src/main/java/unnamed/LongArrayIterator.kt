/*
 * Walks the LongArray from index 0. Reading past the end throws NoSuchElementException and
 * restores the index, so hasNext stays false.
 */
package unnamed

import java.util.NoSuchElementException

internal class LongArrayIterator(
    private val array: LongArray
) : PrimitiveLongIterator() {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun nextLong(): Long {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
