package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs [block] undispatched in a new [ScopeCoroutine] bound to the caller's continuation.
 */
public suspend fun <R> coroutineScope(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { uCont ->
    val coroutine = ScopeCoroutine(uCont.context, uCont)
    // Returns the block's result directly when it completes without suspending.
    coroutine.startUndispatchedOrReturn(coroutine, block)
}
