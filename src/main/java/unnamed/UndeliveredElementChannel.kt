package unnamed

import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

open class UndeliveredElementChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(
    onUndeliveredElement
) {

    final override fun P(): Boolean = true

    final override fun Q(): Boolean = true

    final override fun x(): Boolean = false

    final override fun y(): Boolean = false

    /**
     * The loop ends on a successful or failed offer or a closed token; any other result from D
     * retries the offer.
     */
    override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            val offerFailed = ChannelStates.offerFailed
            when {
                result === ChannelStates.OFFER_SUCCESS -> return result
                result === offerFailed -> return offerFailed
                result === ChannelStates.retryAtomic -> {
                    // A null result from D counts as a failed offer.
                    val sendResult = D(element) ?: return offerFailed
                    if (sendResult is ClosedToken<*>)
                        return sendResult
                }
                result is ClosedToken<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }

    override fun U(list: Any?, closed: ClosedToken<*>) {
        // Hands buffered elements to the undelivered element handler and resumes other senders as closed
        var undeliveredException: UndeliveredElementException? = null
        fun handleUndelivered(node: SenderNode) {
            when (node) {
                is UndeliveredElementNode -> {
                    undeliveredException = onUndeliveredElement?.callUndeliveredElementCatchingException(node.element, undeliveredException)
                }
                else -> node.resumeClosed(closed)
            }
        }
        // The list holds nothing (null), a single node, or an ArrayList that is walked from last
        // to first.
        when (list) {
            null -> {}
            is ArrayList<*> -> for (i in list.indices.reversed()) handleUndelivered(list[i] as SenderNode)
            else -> handleUndelivered(list as SenderNode)
        }
        // Every node is handled before the collected undelivered-element exception is thrown.
        undeliveredException?.let { throw it } // throw undelivered exception if we got one
    }
}
