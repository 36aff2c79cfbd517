/*
 * Base for send nodes kept in a lock-free linked list. pollElement returns a fixed symbol,
 * handlerFor defaults to null, and subclasses must supply resumeClosed.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal abstract class AbstractSendNode<E>: LockFreeLinkedListNode(), ElementChannel<E> {
    abstract fun resumeClosed(closed: ClosedToken<*>)
    override fun pollElement(): BracketedSymbol = ChannelSymbols.POLL_RESULT
    open fun handlerFor(value: E): Function1<Throwable,Unit>? = null
}
