package unnamed

/**
 * Holds either a segment or the closed marker returned by `io0.a()`.
 */
@JvmInline
value class SegmentOrClosed<S : dh7<S>>(private val value: Any?) {
    /**
     * Compared by reference to the marker, not with equals.
     */
    val isClosed: Boolean get() = value === io0.a()

    /**
     * Throws when closed, so check isClosed before reading.
     */
    @Suppress("UNCHECKED_CAST")
    val segment: S
        get() = if (value === io0.a()) throw IllegalStateException("Does not contain segment") else value as S
}
