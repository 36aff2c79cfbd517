/*
 * Runs a block on the calling thread while an event loop tied to the context's job is active.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

fun runBlocking(context: CoroutineContext, block: ZeroArgFunction<Any?>): Any? {
    return runBlockingInterruptible(context, block)
}

fun <T> runBlockingInterruptible(coroutineContext: CoroutineContext, block: ZeroArgFunction<out T>): T {
    return try {
        val eventLoop = BlockingEventLoop(coroutineContext.job)
        eventLoop.start()
        try {
            block.invoke()
        } finally {
            // Runs in finally, so the loop is released even when the block throws.
            eventLoop.release()
        }
    } catch (e: InterruptedException) {
        throw CancellationException("Blocking call was interrupted due to parent cancellation").apply {
            initCause(e)
        }
    }
}
