/*
 * Adapts Iterator so that every next() call returns the subclass's computeNext().
 */
package unnamed

abstract class ByteValueIterator : Iterator<UByte> {
    abstract fun computeNext(): UByte

    final override fun next(): UByte {
        return computeNext()
    }
}
