/*
 * Holds the growth rule for a backing array: capacity grows by half, rises to the requested
 * minimum if that is larger, and is capped near Int.MAX_VALUE.
 */
package unnamed

class GrowableList<E> : AbstractGrowableList<E>() {
    companion object {
        val emptyArray = arrayOfNulls<Any>(0)

        fun computeNewCapacity(oldCapacity: Int, minCapacity: Int): Int {
            // Example: old 10 and min 11 give 10 + 5 = 15, which is kept; old 2 and min 5 give 3,
            // which is raised to 5.
            var newCapacity = oldCapacity + (oldCapacity shr 1)
            if (newCapacity - minCapacity < 0) {
                newCapacity = minCapacity
            }
            if (newCapacity - (Int.MAX_VALUE - 8) > 0) {
                newCapacity = if (minCapacity > Int.MAX_VALUE - 8)
                    Integer.MAX_VALUE
                else
                    Int.MAX_VALUE - 8
            }
            return newCapacity
        }
    }
}
