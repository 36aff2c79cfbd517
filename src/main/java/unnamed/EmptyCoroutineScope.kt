/*
 * A scope whose context is empty and holds no Job, so the scope itself offers no way to cancel
 * what is launched in it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * 上下文为空的协程作用域。
 */
object EmptyCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = EmptyCoroutineContext
}
