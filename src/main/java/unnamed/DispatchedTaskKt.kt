/*
 * Routes a DispatchedContinuation's result to its delegate. dispatch picks one of three paths:
 * hand itself to the delegate's dispatcher, resume on the thread-local event loop, or resume in
 * place. resumeWithStackTrace turns the taken state into a Result. When undispatched, it also
 * wraps the resume in the continuation's thread context. resumeInEventLoop queues nested resumes
 * and drains them from the outermost call.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

fun <T> DispatchedContinuation<T>.dispatch(mode: Int) {
    // Mode -1 is rejected only when assertions are enabled; otherwise it falls through like any
    // other value.
    if (assertionsEnabled && mode == -1) throw AssertionError() // invalid mode value for this method
    val delegate = this.delegate
    // Only mode 4 counts as undispatched, and it always goes straight to resumeWithStackTrace.
    val undispatched = mode == 4
    // The dispatcher path needs both modes to agree on cancellability: mode 1 with resumeMode 2
    // qualifies, since both are cancellable; mode 0 with resumeMode 1 does not.
    if (!undispatched && delegate is DispatchedContinuationImpl<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        // dispatch directly using this instance's delegated dispatcher
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.Q(context, this)
        } else {
            resumeInEventLoop()
        }
    } else {
        resumeWithStackTrace(delegate, undispatched)
    }
}

fun <T> DispatchedContinuation<T>.resumeWithStackTrace(
    continuation: Continuation<T>,
    undispatched: Boolean
) {
    // The state is taken once here and becomes a failure if it holds an exception, otherwise a
    // success.
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result: Result<T> =
        if (exception != null)
            Result.failure(exception)
        else
            Result.success(getSuccessfulResult(state))
    if (undispatched) {
        // With undispatched true, continuation must be a DispatchedContinuationImpl, or this cast
        // throws.
        val dispatchedContinuation = continuation as DispatchedContinuationImpl<T>
        val dispatchedContext = dispatchedContinuation.continuation.context
        val oldValue = updateThreadContext(dispatchedContext, dispatchedContinuation.countOrElement)
        val undispatchedState =
            if (oldValue !== NO_THREAD_ELEMENTS) {
                dispatchedContinuation.continuation.updateUndispatchedCompletion(dispatchedContext, oldValue)
            } else {
                null
            }
        try {
            dispatchedContinuation.continuation.resumeWith(result)
        } finally {
            // The finally restores the thread context even if resumeWith throws. It skips the
            // restore when clearUndispatchedState returns false.
            if (undispatchedState === null || undispatchedState.clearUndispatchedState()) {
                restoreThreadContext(dispatchedContext, oldValue)
            }
        }
    } else {
        continuation.resumeWith(result)
    }
}

fun <T> DispatchedContinuation<T>.resumeInEventLoop() {
    val loop = ThreadLocalEventLoop.eventLoop
    // If an unconfined loop is already running on this thread, the task is queued for that outer
    // loop to drain instead of resuming on this stack.
    if (loop.isUnconfinedLoopActive) {
        loop.enqueue(this)
    } else {
        loop.incrementUseCount(true)
        try {
            try {
                resumeWithStackTrace(delegate, true)
                // drain the unconfined queue
                while (loop.processNextTask()) {
                }
            } catch (e: Throwable) {
                // Anything thrown while resuming or draining goes to handleFatalException and does
                // not reach the caller.
                handleFatalException(e, null)
            }
        } finally {
            loop.decrementUseCount(true)
        }
    }
}

val Int.isCancellableMode get():Boolean = this == 1 || this == 2

/**
 * Mode 2 is both reusable and cancellable, so every reusable mode is also cancellable.
 */
val Int.isReusableMode get(): Boolean = this == 2
