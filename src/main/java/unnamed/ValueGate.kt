package unnamed

/**
 * A flow that values can also be emitted into directly.
 */
interface ValueGate<T : Any> : SuspendingFlow<T>, FlowEmitter<T> {
    /**
     * Not a suspend function; callers should check the Boolean result.
     */
    fun tryEmit(value: T): Boolean

    fun countFlow(): ValueSource<Int>

    fun reset()
}
