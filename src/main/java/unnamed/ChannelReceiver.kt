/*
 * A ChannelLike that also exposes a coroutine ReceiveChannel of the same element type.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

interface ChannelReceiver<out E> : ChannelLike<E> {
    val receiveChannel: ReceiveChannel<E>
}
