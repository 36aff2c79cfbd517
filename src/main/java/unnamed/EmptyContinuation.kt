/*
 * A continuation with an empty context that ignores every result passed to resumeWith, including
 * failures.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyContinuation : Continuation<Any?> {
    override val context: CoroutineContext = EmptyCoroutineContext

    override fun resumeWith(result: kotlin.Result<Any?>) {
        // nothing
    }
}
