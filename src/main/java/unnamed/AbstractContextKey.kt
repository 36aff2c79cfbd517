package unnamed

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

abstract class AbstractContextKey<B : Element, out E : B>(
    baseKey: Key<B>,
    private val safeCast: (element: Element) -> E?
) : Key<E> {
    /**
     * Keys built on other keys of this type resolve to the first base key that is not one, so
     * nested keys all compare against that root.
     */
    private val topLevelKey: Key<*> = (baseKey as? AbstractContextKey<*, *>)?.topLevelKey ?: baseKey

    /**
     * Checks whether [key] is the same as the top-level key of this key.
     */
    fun isSameKey(key: Key<*>): Boolean = key === this || topLevelKey === key

    /**
     * Tries to cast the given [element] to the element type represented by this key,
     * returning element on success and `null` otherwise.
     */
    fun tryCast(element: Element): E? = safeCast(element)
}
