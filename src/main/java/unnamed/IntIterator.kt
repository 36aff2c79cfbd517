package unnamed

/**
 * A type-specialized iterator used to iterate over int values.
 */
abstract class IntIterator : MutableIterator<BoxedInt>, IteratorMarker {
    fun nextValue(): Int {
        return nextInt()
    }

    /**
     * Boxes every value through BoxedInt.box. Use nextValue or nextInt to avoid boxing.
     */
    open override fun next(): BoxedInt {
        return BoxedInt.box(nextValue())
    }

    /**
     * Returns the next element in the iteration without boxing.
     */
    abstract fun nextInt(): Int
    /**
     * Always throws, so this iterator never removes elements.
     */
    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
