/*
 * Iterates a stepped Int progression from first toward last, ending when a returned value equals
 * last, so last must be reached exactly by adding step.
 */
package unnamed

/**
 * An iterator over a sequence of values of type `Int`.
 */
class IntRangeIterator(
    first: Int, val last: Int, val step: Int
) : IntIterator() {
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * When empty, next is set to last, so the first nextInt call takes the value == last branch
     * and throws.
     */
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
