/*
 * Event loop whose d0 returns the thread given at construction.
 */
package unnamed

internal class ThreadEventLoop(
  private val thread: Thread,
) : kotlinx.coroutines.c() {
  override fun d0(): Thread = thread
}
