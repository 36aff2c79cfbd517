/*
 * Implements a channel whose buffer holds at most one element, so a send either hands the element
 * straight to a waiting receiver or overwrites the stored value and never suspends. One
 * ReentrantLock guards value and the receiver queue, and offering, enqueuing receivers, polling
 * and cancellation all take it. replaceValue must be called under that lock. It passes a displaced
 * element to onUndeliveredElement and returns any exception instead of throwing it, so callers
 * rethrow only after the state change is complete. Resuming a receiver found during an offer is
 * finished outside the lock.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

/**
 * [思考]
 * ConflatedChannel 类是 Channel 的一种实现类
 * Channel 中缓冲区中的数据数量容量，只有一个；
 * 如果缓冲区中的数据数量已经达到容量时，状态是满态，但是容不下之后的元素的数据，之前的数据会被最新的数据覆盖；
 * ConflatedChannel 是一种非挂起通道，发送过程不会被挂起，会被覆盖；
 * 发送的数据类型只能有一个，就是最新的数据；
 * 接收过程会被挂起；
 */
internal open class ConflatedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {
    private val lock = ReentrantLock()
    /**
     * 当前缓存的最新元素，没有元素时为 ChannelStates.EMPTY
     */
    @Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    protected var value: Any? = ChannelStates.EMPTY

    /**
     * Because the buffer is never reported full, senders never wait; a new element replaces the
     * stored one instead.
     */
    protected final override val isBufferAlwaysEmpty: Boolean get() = false
    protected final override val isBufferEmpty: Boolean get() = value === ChannelStates.EMPTY
    protected final override val isBufferFull: Boolean get() = false

    /**
     * 由于单一的数据缓冲区，发送挂起将始终为空。
     */
    protected override fun offerInternal(element: E): Any {
        var receive: ReceiveOrClosed<E>? = null
        lock.withLock {
            closedForSend?.let { return it }
            // Waiting receivers are searched only while nothing is stored; otherwise the element
            // simply overwrites the stored one.
            if (value === ChannelStates.EMPTY) {
                do {
                    receive = takeFirstReceiveOrPeekClosed() ?: break
                    if (receive is Closed<*>) return receive!!
                    // A null token means this receiver could not be resumed, so the loop tries the
                    // next one.
                    val token = receive!!.tryResumeReceive(element, null)
                    if (token != null) {
                        if (CoroutineDebug.assertionsEnabled() && token !== ResumeTokens.RESUME_TOKEN) {
                            throw AssertionError()
                        }
                        // 已找到等待中的接收者，锁外完成恢复
                        return@withLock
                    }
                } while (true)
            }
            // The exception is thrown only after the new element is already stored.
            replaceValue(element)?.let { throw it }
            return ChannelStates.OFFER_SUCCESS
        }
        // Completing outside the lock keeps receiver resumption code from running while the lock
        // is held.
        receive!!.completeResumeReceive(element)
        return receive!!.offerResult
    }

    //当对方调用receive（）函数时会被调用
    override fun enqueueReceiveInternal(receive: Receive<E>): Boolean =
        lock.withLock{ super.enqueueReceiveInternal(receive) }

    protected override fun onCancelIdempotent(wasClosed: Boolean) {
        var undeliveredElementException: UndeliveredElementException? = null
        lock.withLock {
            undeliveredElementException = replaceValue(ChannelStates.EMPTY)
        }
        super.onCancelIdempotent(wasClosed)
        // Thrown last, so the stored element is cleared and the parent cleanup still runs when the
        // callback fails.
        undeliveredElementException?.let { throw it }
    }

    protected override fun pollInternal(): Any? = lock.withLock {
        val result = value
        if (result === ChannelStates.EMPTY) return closedForSend ?: ChannelStates.POLL_FAILED
        value = ChannelStates.EMPTY
        return result
    }

    protected override fun pollSelectInternal(select: SelectInstance<*>): Any? = lock.withLock {
        val result = value
        if (result === ChannelStates.EMPTY) return closedForSend ?: ChannelStates.POLL_FAILED
        // If another select clause already won, the stored value is left in place.
        if (!select.trySelect()) return SelectSymbols.getAlreadySelected()
        value = ChannelStates.EMPTY
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun replaceValue(element: Any?): UndeliveredElementException? {
        val previous = value
        var undeliveredException: UndeliveredElementException? = null
        if (previous !== ChannelStates.EMPTY) {
            undeliveredException = onUndeliveredElement?.callUndeliveredElementCatchingException(previous as E)
        }
        value = element
        return undeliveredException
    }

    protected final override val isBufferAlwaysFull: Boolean get() = false

    protected override val bufferDebugString: String get() = "(value=$value)"
}
