package unnamed

/**
 * Receiver of emitted values.
 */
public interface FlowEmitter<in T> {
    /**
     * Emits a [value].
     */
    public suspend fun emit(value: T)
}
