/*
 * Builds a CancellationException with a message and attaches the cause through initCause, because
 * this exception type's constructor takes only a message.
 */
package unnamed

import java.util.concurrent.CancellationException

public fun createCancellationException(
    message: String?,
    cause: Throwable?,
): CancellationException =
    CancellationException(message).also { it.initCause(cause) }
