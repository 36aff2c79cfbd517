/*
 * Shared zero-length continuation array, so callers need not allocate empty ones.
 */
package unnamed

import kotlin.coroutines.Continuation

@JvmField
val EMPTY: Array<Continuation<UnitValue>> = emptyArray()
