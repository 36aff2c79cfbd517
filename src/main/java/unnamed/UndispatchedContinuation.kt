/*
 * A ScopedCoroutine that adds UndispatchedKey to its context when the key is absent, and on
 * completion resumes the wrapped uCont with the result. A per-thread pair of context and old
 * value, stored by saveUndispatchedState, is used once in afterResume and then cleared. In the
 * finally block, the result of clearUndispatchedState on the completion found for uCont decides
 * whether the old value is passed back for uCont's context.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.internal.ThreadContextKt

internal class UndispatchedContinuation<in T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ScopedCoroutine<T>(
    if (context[UndispatchedKey] == null) context + UndispatchedKey else context, uCont
) {

    override fun afterResume(state: Any?) {
        // A pair saved on this thread is applied once, then removed before uCont resumes.
        val continuation = threadLocalState.get()
        if (continuation != null) {
            ThreadContextKt.a(continuation.first, continuation.second)
            threadLocalState.set(null)
        }

        val result3 = Result2.toResult(state, uCont)
        val context = uCont.context
        val oldValue = ThreadContextKt.c(context, null)
        val undispatchedCompletion =
            if (oldValue !== ThreadContextKt.a) CoroutineContextKt.g(uCont, context, oldValue) else null
        try {
            uCont.resumeWith(result3)
        } finally {
            // Runs even if resumeWith throws. The call is skipped only when a completion was found
            // that held no saved state.
            if (undispatchedCompletion == null || undispatchedCompletion.clearUndispatchedState()) {
                ThreadContextKt.a(context, oldValue)
            }
        }
    }

    private val threadLocalState = ThreadLocal<Pair<CoroutineContext, Any?>>()
    fun saveUndispatchedState(context: CoroutineContext, oldValue: Any?) {
        threadLocalState.set(context to oldValue)
    }

    /**
     * Returns whether a pair was present and removes it.
     */
    fun clearUndispatchedState(): Boolean {
        if (threadLocalState.get() == null) return false
        threadLocalState.set(null)
        return true
    }
}
