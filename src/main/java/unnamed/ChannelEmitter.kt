/*
 * Forwards each emitted value to the wrapped channel by suspending on its send.
 */
package unnamed

class ChannelEmitter<T>(val channel: ChannelLike<in T>) : FlowEmitter<T> {
    override suspend fun emit(value: T) = channel.send(value)
}
