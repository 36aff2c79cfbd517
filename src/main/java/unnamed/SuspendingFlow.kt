/*
 * Narrows Continuation2 so that collect is a suspending function taking a FlowEmitter of T.
 */
package unnamed

interface SuspendingFlow<T>: Continuation2<T> {
    suspend override fun collect(collector: FlowEmitter<T>)
}
