/*
 * Returns the marker object that a suspend function returns when it suspends.
 */
package unnamed

import kotlin.coroutines.intrinsics.CoroutineSingletons

fun getCoroutineSuspended(): Any = CoroutineSingletons.COROUTINE_SUSPENDED
