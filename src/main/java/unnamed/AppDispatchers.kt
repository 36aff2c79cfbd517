/*
 * Gathers the app's coroutine dispatchers in one object: the IO and default ones come from holder
 * objects, and dispatcherWrapper reads MainDispatcherLoader's on every access.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.d

/**
 * 统一管理各种 CoroutineDispatcher
 *
 */
object AppDispatchers {
    val dispatcher: CoroutineDispatcher = d.b
    @JvmStatic
    val ioDispatcher: CoroutineDispatcher = IoDispatcherHolder.dispatcher
    @JvmStatic
    val defaultDispatcher: CoroutineDispatcher = DefaultDispatcherHolder.dispatcher
    @JvmStatic
    val dispatcherWrapper
        get() = MainDispatcherLoader.dispatcher
}
