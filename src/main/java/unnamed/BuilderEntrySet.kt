/*
 * Exposes the entries of a MapBuilder as a set view. Size, emptiness, lookups, iteration, removal
 * and clear all go straight to the builder, and adding entries is rejected. Bulk retain and remove
 * first run the builder's mutability check and only then use the inherited implementation.
 */
package unnamed

import kotlin.collections.builders.MapBuilder

/**
 * Entry set view backed by a [MapBuilder].
 */
internal class BuilderEntrySet<K, V> internal constructor(private val backing: MapBuilder<K, V>) : EntrySetBase<Map.Entry<K, V>, K, V>() {
    override fun removeEntry(element: Map.Entry<K, V>) = backing.removeEntry(element)
    override fun hasEntry(element: Map.Entry<K, V>) = backing.containsEntry(element)
    override fun containsAll(elements: Collection<Map.Entry<K, V>>): Boolean = backing.containsAllEntries(elements)

    override val size: Int get() = backing.size
    override fun isEmpty(): Boolean = backing.isEmpty()
    override fun iterator(): Iterator<Map.Entry<K, V>> = backing.entriesIterator()

    override fun add(element: Map.Entry<K, V>): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<Map.Entry<K, V>>): Boolean = throw UnsupportedOperationException()
    override fun clear() = backing.clear()
    /**
     * The mutability check runs before the inherited bulk operation, so a read-only builder is
     * refused before any entry is examined.
     */
    override fun retainAll(elements: Collection<Map.Entry<K, V>>): Boolean = backing.checkIsMutable().let { super.retainAll(elements) }
    override fun removeAll(elements: Collection<Map.Entry<K, V>>): Boolean = backing.checkIsMutable().let { super.removeAll(elements) }
}
