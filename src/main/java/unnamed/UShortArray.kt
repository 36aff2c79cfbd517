/*
 * An inline class that views a ShortArray as a read-only Collection of UShort. contains scans the
 * elements through the iterator, so it is linear, and containsAll repeats that scan for each
 * element.
 */
package unnamed

inline class UShortArray(val storage: ShortArray) : Collection<UShort> {

    override val size: Int
        get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun contains(element: UShort): Boolean = any { it == element }

    override fun containsAll(elements: Collection<UShort>): Boolean = elements.all { contains(it) }

    override fun iterator(): Iterator<UShort> = UShortArrayIterator(storage)

    class UShortArrayIterator(private val array: ShortArray) : UShortIterator() {
        var index = 0

        override fun nextUShort(): UShort {
            // Past the end it throws NoSuchElementException carrying the index, for example "3"
            // for a three-element array.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return UShort(array[index++])
        }

        override fun hasNext(): Boolean {
            return index < array.size
        }
    }
}
