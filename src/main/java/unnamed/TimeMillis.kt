/*
 * Wraps a Long millisecond count, ordering it with compareLong and printing it with formatLong.
 */
package unnamed

@JvmInline
internal value class TimeMillis(private val data: Long): Comparable<TimeMillis> {
    override fun compareTo(other: TimeMillis): Int = compareLong(this.data, other.data)
    override fun toString(): String = formatLong(data)
    companion object
}
