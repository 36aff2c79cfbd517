package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * 在上游与收集者之间加入容量为 [capacity] 的缓冲，缓冲满时按 [onBufferOverflow] 处理。
 * [Channel.CONFLATED] 等同于容量 0 并丢弃最旧的元素。
 *
 * @param capacity 缓冲容量 >= 0，或者是 [Channel.BUFFERED]、[Channel.CONFLATED] 中的一个
 * @param onBufferOverflow 缓冲区满时的处理策略，默认是 [BufferOverflow.SUSPEND]
 * @throws IllegalArgumentException 当 [capacity] < 0 且不是 [Channel.BUFFERED] 或 [Channel.CONFLATED]，
 *   或者 [Channel.CONFLATED] 与非默认的 [onBufferOverflow] 一起使用时。
 */
public fun <T> Flow<T>.buffer(
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): Flow<T> {
    // BUFFERED and CONFLATED are negative constants, so they must be allowed explicitly alongside
    // non-negative sizes.
    require(capacity >= 0 || capacity == Channel.BUFFERED || capacity == Channel.CONFLATED) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    // CONFLATED already implies dropping the oldest element, so any other overflow policy would
    // conflict.
    require(capacity != Channel.CONFLATED || onBufferOverflow == BufferOverflow.SUSPEND) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }
    // CONFLATED 换算为容量 0 加上丢弃最旧元素
    var bufferCapacity = capacity
    var overflow = onBufferOverflow
    if (bufferCapacity == Channel.CONFLATED) {
        overflow = BufferOverflow.DROP_OLDEST
        bufferCapacity = 0
    }
    // A fusible flow takes the capacity and policy into its own channel settings instead of adding
    // another buffering stage.
    return if (this is FusibleFlow<T>) {
        fuse(capacity = bufferCapacity, onBufferOverflow = overflow)
    } else {
        ChannelFlowOperatorImpl(this, capacity = bufferCapacity, onBufferOverflow = overflow)
    }
}
