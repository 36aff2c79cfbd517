package unnamed

/**
 * A specialized iterator for unsigned shorts.
 */
abstract class UShortIterator : Iterator<UShort> {
    /**
     * Final, so subclasses supply only nextUShort.
     */
    final override fun next() = nextUShort()

    /**
     * Returns the next element in the iteration without boxing.
     */
    abstract fun nextUShort(): UShort
}
