package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Rethrows [e] unless it was thrown on behalf of [emitter].
 */
object AbortFlowUtils {
    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun checkAbortOwner(e: AbortFlowException, emitter: FlowEmitter<*>) {
        // Compares by identity; an abort owned by another emitter propagates unchanged.
        if (e.owner !== emitter) throw e
    }
}
