/*
 * Helpers that read and act on the ParentHandle stored in a CoroutineContext. They create a
 * JobImpl, cancel it, attach child handles, or check that it is active. Lookups by context find
 * the handle under ParentHandle.Key.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

fun createJob(parent: ParentHandle? = null): CompletableJobHandle = JobImpl(parent)

fun cancelJob(context: CoroutineContext, cause: CancellationException? = null) {
    // A context without a ParentHandle makes this a no-op.
    context[ParentHandle.Key]?.cancel(cause)
}

fun ParentHandle.attachChildHandle(handle: DisposableHandle): DisposableHandle {
    val node = ChildHandleNode(handle)
    return attachChild(node)
}

fun ensureActive(handle: ParentHandle) {
    if (!handle.isActive) {
        // Throws the handle's own cancellation exception whenever it is no longer active.
        throw handle.getCancellationException()
    }
}

fun ensureActive(context: CoroutineContext) {
    val h = context[ParentHandle.Key]
    // Passes silently when the context has no ParentHandle.
    if (h != null) ensureActive(h)
}

fun job(context: CoroutineContext): ParentHandle {
    context[ParentHandle.Key]?.let { return it }
    // Unlike ensureActive, a missing ParentHandle is an error here.
    throw IllegalStateException("Current context doesn't contain Job in it: $context")
}
