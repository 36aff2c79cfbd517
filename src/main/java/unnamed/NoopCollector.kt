package unnamed

/**
 * Drops every emitted value, for places that need a collector but not the values.
 */
object NoopCollector : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Intentionally left blank
    }
}
