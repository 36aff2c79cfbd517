/*
 * Top-level coroutine builders that forward their arguments unchanged to CoroutineBuilders; launch
 * defaults to an empty context and default start.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineStart

public suspend fun <T> runInScope(context: CoroutineContext, block: suspend LaunchScope.() -> T): T {
    return CoroutineBuilders.runInScope(context, block)
}

public fun LaunchScope.launch(
  context: CoroutineContext = EmptyCoroutineContext,
  start: CoroutineStart = CoroutineStart.DEFAULT,
  block: suspend LaunchScope.() -> Unit
): LaunchedJob {
    // The receiver scope is passed as the first argument.
    return CoroutineBuilders.launch(this, context, start, block)
}
