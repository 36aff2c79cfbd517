/*
 * Iterating yields nothing, and dropping any count returns the same object.
 */
package unnamed

/**
 * An empty sequence.
 */
object EmptySequence : Sequence<Nothing>, DroppableSequence {
    override fun iterator(): Iterator<Nothing> = NoElementsIterator

    override fun drop(n: Int): EmptySequence = EmptySequence
}
