/*
 * Wraps a sequence so that it can be iterated only once: the first iterator() call atomically
 * takes the stored sequence and clears it, so even racing callers get it just once. Every later
 * call throws IllegalStateException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

internal class OnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> = sequenceRef.getAndSet(null)?.iterator()
        ?: throw IllegalStateException("This sequence can be consumed only once.")
}
