/*
 * A ChannelLike that is also a CoroutineScope and can produce a snapshot as another ChannelLike.
 */
package unnamed

interface ViewableList<E> : ChannelLike<E>, CoroutineScope {
    fun snapshot(): ChannelLike<E>
}
