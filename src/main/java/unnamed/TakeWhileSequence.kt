/*
 * Lazily yields items from a source sequence until the first item that fails the predicate, then
 * stops for good. The iterator looks one item ahead and caches it, so hasNext and next can be
 * called in any order without skipping or re-testing items.
 */
package unnamed

import java.util.NoSuchElementException

class TakeWhileSequence<T>(sequence: Sequence<T>, predicate: (T) -> Boolean) : Sequence<T> {
    val source = sequence
    val predicate = predicate

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = source.iterator()
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        // Iteration ends at the first item that does not match the predicate.
        private fun calcNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            // Reached when the source is exhausted or an item fails the predicate; that failing
            // item is consumed and dropped, and the state stays done.
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as T
            nextItem = null
            // Resetting to unknown makes the next call pull a fresh item.
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
