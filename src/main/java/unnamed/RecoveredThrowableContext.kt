package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Context that holds [exception] and otherwise behaves exactly like [originalContext].
 */
class RecoveredThrowableContext(
  @FieldTarget val exception: Throwable,
  private val originalContext: CoroutineContext
) : CoroutineContext by originalContext
