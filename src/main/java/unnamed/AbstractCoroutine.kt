package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineName

abstract class AbstractCoroutine<in T>(parentContext: CoroutineContext, initParentJob: Boolean, active: Boolean) :
	AbstractJob(active),
	Continuation<T>,
	CoroutineContextOwner {
	init {
		// Runs before context below is assigned, because initializers run in declaration order.
		if (initParentJob) attachToParent(parentContext[Job])
	}
	
	// CoroutineContextOwner
	override val coroutineContext: CoroutineContext get() = context
	override val isActive: Boolean get() = super.isActive
	
	/** The context of this coroutine, which is the sum of the parent context and this job. */
	final override val context: CoroutineContext = parentContext + this
	
	/**
	 * Dispatches the final [state] to [onCancelled] when it is exceptional, otherwise to [onSuccess].
	 */
	final override fun onCompletionInternal(state: Any?): Unit =
		if (state is ExceptionalCompletion) onCancelled(state.cause, state.handled)
		else onSuccess(state as T)
	
	/**
	 * Completes execution of this with coroutine with successful [value].
	 */
	open fun onSuccess(value: T) {
	}
	
	/**
	 * Completes execution of this with coroutine with exceptional [cause]
	 * (or cancellation) with the specified value if [handled] flag is set.
	 */
	open fun onCancelled(cause: Throwable, handled: Boolean) {
	}
	
	/**
	 * Returns the message used when this coroutine is cancelled.
	 */
	override fun nameString(): String =
		"${DebugNames.simpleClassName(this)} was cancelled"
	
	override fun stateString(): String {
		// Without a coroutine name the plain state string is used; otherwise the quoted name is
		// prefixed.
		val coroutineName = this.context.coroutineName ?: return super.stateString()
		return "\"$coroutineName\":${super.stateString()}"
	}
	
	final override fun handleCompletionException(cause: Throwable) {
		// Final, so every uncaught completion failure is routed through CoroutineExceptions with
		// this context.
		CoroutineExceptions.handle(context, cause)
	}
	
	/**
	 * Starts [block] with [receiver] using the given [start] strategy, with this coroutine as its completion.
	 */
	fun <R> startCoroutine(start: CoroutineStart, receiver: R, block: suspend R.() -> T) =
		start(block, receiver, this)
	
	final override fun resumeWith(result: Result<T>) {
		val state = makeCompletingOnce(CompletionStates.toState(result))
		// Completion waits for children here; afterResume then runs only once the state is final.
		if (state === JobSymbols.WAITING_CHILDREN) return
		afterResume(state)
	}
	
	/**
	 * Called with the state reached after [resumeWith].
	 */
	open fun afterResume(state: Any?) = afterCompletion(state)
}
