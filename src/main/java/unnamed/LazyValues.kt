// InitializedLazyImpl is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.InitializedLazyImpl

/**
 * The returned Lazy is already initialized: isInitialized() is true and nothing is computed.
 */
fun <T> lazyOf(value: T): Lazy<T> = InitializedLazyImpl(value)
