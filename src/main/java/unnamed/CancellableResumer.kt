package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A [Continuation] that is resumed through tokens returned by its tryResume functions.
 */
interface CancellableResumer<in T : Any> : Continuation<T> {
    /**
     * Tries to resume this continuation with [value]; a non-null result is the token
     * to pass to [completeResume].
     */
    fun tryResume(value: T, idempotent: Any? = null): Any?

    /**
     * Same as [tryResume], but additionally takes an [onCancellation] handler.
     */
    fun tryResumeWithHandler(value: T, idempotent: Any?, onCancellation: ((cause: Throwable) -> Unit)?): Any?

    /**
     * Completes execution of [tryResume].
     */
    fun completeResume(token: Any)

    /**
     * Tries to resume this continuation with a given exception and returns a token or `null`.
     */
    fun tryResumeWithException(exception: Throwable): Any?

    /**
     * Resumes with [value], with an optional [onCancellation] handler.
     */
    fun resume(value: T, onCancellation: ((cause: Throwable) -> Unit)?)

    /**
     * Installs a handler that is called on cancellation.
     */
    fun invokeOnCancellation(handler: (Throwable) -> Unit)

    /**
     * Resumes with [value] on the given dispatcher without dispatching.
     */
    fun CoroutineDispatcher.resumeUndispatched(value: T)
}
