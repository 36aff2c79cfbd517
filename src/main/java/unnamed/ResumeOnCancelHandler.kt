/*
 * Job-bound handler that passes the cause, which may be null, to the given lambda.
 */
package unnamed

class ResumeOnCancelHandler(val handler: (Throwable?) -> Unit) : JobBoundBase() {
	override fun invoke(cause: Throwable?) = handler(cause)
}
