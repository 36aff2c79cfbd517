/*
 * Coroutine dispatcher that queues blocks in its TaskQueue.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher

class TaskDispatcher : CoroutineDispatcher() {
  @JvmField
  val queue = TaskQueue()

  override fun dispatch(context: CoroutineContext, block: Runnable) {
    queue.enqueue(context, block)
  }

  /**
   * Dispatches when the immediate main wrapper requires it, and otherwise only when the queue
   * cannot run now.
   */
  override fun isDispatchNeeded(context: CoroutineContext): Boolean {
    val pendingMainTask = AppDispatchers.dispatcherWrapper.immediate.isDispatchNeeded(context)
    if (pendingMainTask) {
      return true
    }
    return !queue.canRun()
  }
}
