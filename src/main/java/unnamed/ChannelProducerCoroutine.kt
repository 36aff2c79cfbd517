/*
 * Producer coroutine over a p80 channel that calls Q0().z() on normal completion and Q0().z(cause)
 * on failure.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ChannelProducerCoroutine<E>(
    parentContext: CoroutineContext,
    channel: p80<E>
) : q80<E>(parentContext, channel, true, true), e86<E> {
    override fun N0(value: Unit) {
        Q0().z()
    }

    override fun M0(cause: Throwable, handled: Boolean) {
        val processed = Q0().z(cause)
        // The cause goes to vw0.a with this context only when the failing call returned false and
        // the failure was not already handled.
        if (!processed && !handled) {
            vw0.a(context, cause)
        }
    }

    override val isActive: Boolean
        get() = super<q80>.isActive
}
