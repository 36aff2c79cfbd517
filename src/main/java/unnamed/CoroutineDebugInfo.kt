/*
 * Holds coroutine debug details: each property is read from a DebugSource once, at construction,
 * and kept beside the coroutine's context. The fields keep the values the source returned at that
 * moment and are not read again later.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CoroutineDebugInfo(
    source: DebugSource,
    val context: CoroutineContext
) {
    val parentFrame: StackFrame? = source.parentFrame
    val sequenceNumber: Long = source.sequenceNumber
    val creationTrace: List<StackTraceElement> = source.creationTrace
    val state: String = source.state
    val thread: Thread? = source.thread
    val lastObservedFrame: StackFrame? = source.lastObservedFrame
    val lastObservedTrace: List<StackTraceElement> = source.lastObservedTrace
}
