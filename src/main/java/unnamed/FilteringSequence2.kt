/*
 * Lazily yields the elements of a wrapped sequence whose predicate result equals sendWhen, so true
 * keeps matches and false keeps non-matches.
 */
package unnamed

private class FilteringSequence2<T>(
        private val sequence: Sequence<T>,
        private val sendWhen: Boolean,
        private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        // Pulls from the source until an element passes; on exhaustion it marks the state done, so
        // later hasNext calls return false without touching the source again.
        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            // Resetting to unknown means repeated hasNext calls never skip elements, and only the
            // next call to hasNext or next fetches a new one.
            nextState = -1
            // A cast rather than a non-null assertion, since T may itself be nullable and a null
            // element is then a valid result.
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
