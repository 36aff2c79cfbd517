/*
 * Dispatcher base that counts its users and runs unconfined tasks from a queue it creates on first
 * use, one task per processNextTask call. Increments and decrements must pair up. Once the count
 * falls to zero, shutdown is called if any non-unconfined increment has happened.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

internal abstract class EventLoop : CoroutineDispatcher() {
    private var useCount = 0L
    private var shutdownRequested = false
    private var queue: TaskQueue<DispatchedContinuation<*>>? = null

    fun incrementUseCount(unconfined: Boolean = false) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) shutdownRequested = true
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= useCountDelta(unconfined)
        if (useCount > 0) return
        if (DebugFlags.assertionsEnabled() && useCount != 0L) throw AssertionError()
        if (shutdownRequested) shutdown()
    }

    /**
     * True when at least one unconfined use is counted; for example, one unconfined plus one plain
     * use gives 2^32 + 1, which passes.
     */
    fun isUnconfinedLoopActive() = useCount >= useCountDelta(unconfined = true)
    fun isQueueEmpty() = queue?.isEmpty() ?: true
    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    open fun shutdown() {}

    fun dispatchUnconfined(task: DispatchedContinuation<*>) {
        val queue = queue ?: TaskQueue<DispatchedContinuation<*>>().also { this.queue = it }
        queue.addLast(task)
    }

    /**
     * 0 means a queued task is ready to run now; MAX_VALUE means there is nothing to run.
     */
    open fun nextTime(): Long {
        val queue = queue ?: return Long.MAX_VALUE
        return if (queue.isEmpty()) Long.MAX_VALUE else 0L
    }

    // Unconfined uses are counted in the upper 32 bits of useCount.
    fun useCountDelta(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L
}
