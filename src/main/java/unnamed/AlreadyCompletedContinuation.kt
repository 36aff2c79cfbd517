/*
 * Singleton continuation for a computation that has already finished: reading its context or
 * resuming it always throws IllegalStateException, and toString gives the same message.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object AlreadyCompletedContinuation : Continuation<Any?> {
    override val context: CoroutineContext
        get() = throw IllegalStateException("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>): Unit =
        throw IllegalStateException("This continuation is already complete")

    override fun toString(): String = "This continuation is already complete"
}
