package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class LimitedDispatcher(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val parallelism: Int
) : CoroutineDispatcher(), Runnable, DelaySupport {

    @Volatile
    private var runningWorkers = 0

    /**
     * Delays go to the wrapped dispatcher when it supports them, otherwise to the default
     * provider.
     */
    private val delay: DelaySupport = dispatcher as? DelaySupport ?: DefaultDelayProvider.getDefaultDelay()

    private val queue = TaskQueue<Runnable>(false)
    private val lock = Any()

    override fun Q(context: CoroutineContext, block: Runnable) {
        if (!enqueue(block)) {
            // Not all workers are busy, so start one if there is still room
            if (tryStartWorker()) {
                dispatcher.Q(this, this) // Try to enqueue worker
            }
        }
    }

    override fun R(context: CoroutineContext, block: Runnable) {
        if (!enqueue(block)) {
            // Not all workers are busy, so start one if there is still room
            if (tryStartWorker()) {
                dispatcher.R(this, this) // Try to enqueue worker
            }
        }
    }

    private fun enqueue(block: Runnable): Boolean {
        queue.addLast(block)
        // The task is queued in both cases. True means every worker slot is taken, so a running
        // worker will pick the task up.
        return runningWorkers >= parallelism
    }

    /**
     * Reserves a worker if fewer than [parallelism] workers are running.
     * Returns `true` if worker was started, `false` otherwise.
     */
    private fun tryStartWorker(): Boolean {
        synchronized(lock) {
            if (runningWorkers >= parallelism) return false
            ++runningWorkers
            return true
        }
    }


    override fun run() {
        var fairnessCounter = 0
        while (true) {
            fairnessCounter = 0
            // 获取任务队列中排在最前面的任务，并将其从队列中移除。
            while (true) {
                val runnable = queue.removeFirstOrNull() ?: break
                try {
                    // 执行任务
                    runnable.run()
                } catch (e: Throwable) {
                    // A failing task goes to the handler, and the worker keeps draining the queue.
                    CoroutineExceptions.handle(EmptyCoroutineContext, e)
                }
                // After 16 tasks, if S allows it, the worker re-dispatches itself and returns
                // without releasing its slot, so runningWorkers still counts it.
                if (++fairnessCounter >= 16 && dispatcher.S(this)) {
                    // 让出执行，将自身重新分发给底层调度器
                    dispatcher.Q(this, this)
                    return
                }
            }
            // The slot is released and the queue is re-checked under the lock. A task added while
            // the count was at parallelism would otherwise have no worker, so if work remains the
            // slot is taken back and the loop continues.
            synchronized(lock) {
                --runningWorkers
                if (queue.size == 0) return
                ++runningWorkers
            }
        }
    }

    override fun resumeAfterDelay(timeMillis: Long, continuation: CancellableResumer<in UnitValue>) {
        delay.resumeAfterDelay(timeMillis, continuation)
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): ChildHandle =
        delay.invokeOnTimeout(timeMillis, block, context)
}
