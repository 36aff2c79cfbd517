/*
 * Presents an IntArray as a read-only Collection of IntBoxing values, with the iterator creating
 * one IntBoxing per element as it walks the array.
 */
package unnamed

import java.util.NoSuchElementException

@JvmInline
value class UIntArrayCollection(private val storage: IntArray) : Collection<IntBoxing> {
    override val size: Int
        get() = storage.size

    /**
     * Scans the array through the iterator with IntBoxing equality, so each lookup costs time
     * linear in size.
     */
    override fun contains(element: IntBoxing): Boolean = any { it == element }

    override fun containsAll(elements: Collection<IntBoxing>): Boolean = elements.all { contains(it) }

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun iterator(): Iterator<IntBoxing> = ArrayIterator(storage)

    class ArrayIterator(private val array: IntArray) : IntBoxingIterator() {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        override fun nextIntBoxing(): IntBoxing {
            if (index >= array.size) {
                // Reading past the end throws NoSuchElementException, with the failing index as
                // its message.
                throw NoSuchElementException(index.toString())
            }
            // index++ yields the old index, so element 0 is read first and the iterator then moves
            // forward.
            return IntBoxing(array[index++])
        }
    }
}
