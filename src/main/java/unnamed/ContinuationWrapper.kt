package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A [Continuation] that passes its results on to [delegate] while reporting its own [context].
 */
class ContinuationWrapper<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext,
) : Continuation<T> by delegate, StackFrame {

    /**
     * Debug stack walking continues at the delegate. It is null when the delegate is not a
     * StackFrame.
     */
    override val callerFrame: StackFrame?
        get() = delegate as? StackFrame

    override val stackTraceElement: StackTraceElement?
        get() = null
}
