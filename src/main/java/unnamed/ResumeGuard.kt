/*
 * Exceptional completion for a cancelled continuation. A null cause becomes a
 * CancellationException naming the continuation, and a one-shot flag lets only the first tryResume
 * succeed.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class ResumeGuard(continuation: Continuation<*>, cause: Throwable?, handled: Boolean) :
	ExceptionalCompletion(cause ?: CancellationException("Continuation ${continuation} was cancelled normally"), handled) {
	@Volatile
	private var _resumed: Int = 0
	
	fun tryResume(): Boolean =
		RESUMED_UPDATER.compareAndSet(this, 0, 1)
	
	companion object {
		@JvmField
		val RESUMED_UPDATER: AtomicIntegerFieldUpdater<ResumeGuard> =
			AtomicIntegerFieldUpdater.newUpdater(ResumeGuard::class.java, "_resumed")
	}
}
