/*
 * Resumes the held continuation normally with Unit, not with an exception, whenever onCancellation
 * is called, whatever the cause.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

@Suppress("OPT_IN_USAGE")
internal class ResumeUnitOnCancel(
    private val continuation: Continuation<Unit>
) : JobBoundBase() {
    override fun onCancellation(cause: Throwable?) {
        continuation.resume(Unit)
    }
}
