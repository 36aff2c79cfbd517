/*
 * Base for sets of map entries. contains and remove reject any element that is not a Map.Entry and
 * pass the rest to the abstract hasEntry and removeEntry hooks, which subclasses implement.
 */
package unnamed

abstract class EntrySetBase<E : Map.Entry<K, V>, K, V> : AbstractSizedSet<E>() {

    abstract fun hasEntry(element: Map.Entry<K, V>): Boolean

    abstract fun removeEntry(element: Map.Entry<*, *>): Boolean

    final override operator fun contains(element: E): Boolean {
        if (element !is Map.Entry<*, *>) return false
        return containsEntry(element)
    }

    fun containsEntry(element: E): Boolean = hasEntry(element)

    final override fun remove(element: E): Boolean {
        if (element !is Map.Entry<*, *>) return false
        return removeEntry(element)
    }
}
