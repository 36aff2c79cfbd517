/*
 * Presents a LongArray as a read-only Collection of ULong by wrapping the array in an inline value
 * class. Each element is the same 64-bit pattern read as unsigned, both when checking membership
 * and when iterating. The nested iterator walks the array by index from the start.
 */
package unnamed

import java.util.NoSuchElementException

@JvmInline
value class ULongCollection(private val array: LongArray) : Collection<ULong> {
    override val size: Int get() = array.size

    override fun isEmpty(): Boolean = array.isEmpty()

    /**
     * Compares bit patterns: ULong.MAX_VALUE becomes -1L, so it matches a stored -1L.
     */
    override fun contains(element: ULong): Boolean = array.contains(element.toLong())

    override fun containsAll(elements: Collection<ULong>): Boolean = elements.all { contains(it) }

    override fun iterator(): Iterator<ULong> = ULongArrayIterator(array)

    class ULongArrayIterator(private val array: LongArray) : ULongIterator() {
        private var index = 0
        override fun hasNext(): Boolean = index < array.size
        // Reading past the end throws NoSuchElementException whose message is the failing index;
        // otherwise it returns the current element and then advances.
        override fun nextULong(): ULong {
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toULong()
        }
    }
}
