/*
 * Presents a mutable list whose indices are passed through IndexMapper before reaching the
 * delegate, so every change writes through to it.
 */
package unnamed

class ShiftedList<T> // Delegate list
    (private val delegate: MutableList<T>) : AbstractGrowableList<T>() {
    override val size: Int get() {
        return delegate.size
    }

    override operator fun get(index: Int): T {
        val index2 = IndexMapper.toIndex(this, index)
        return delegate[index2]
    }

    override fun add(index: Int, element: T) {
        // Insertion uses its own mapping because an insert index may equal size.
        val insertIndex = IndexMapper.toInsertIndex(this, index)
        delegate.add(insertIndex, element)
    }

    override fun removeAt(index: Int): T {
        val index2 = IndexMapper.toIndex(this, index)
        return delegate.removeAt(index2)
    }

    /**
     * Clearing and size need no mapping.
     */
    override fun clear() {
        delegate.clear()
    }

    override operator fun set(index: Int, element: T): T {
        val index2 = IndexMapper.toIndex(this, index)
        return delegate.set(index2, element)
    }
}
