package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A [ContextElement] that can be merged with and copied for other coroutine contexts.
 */
interface ContextualState<S> : ContextElement<S> {
    /**
     * Returns the context to use when [overwritingElement] takes the place of this element.
     */
    fun overwriteContext(overwritingElement: CoroutineContext.Element): CoroutineContext

    /**
     * Returns a copy of this [ContextualState].
     */
    fun copy(): ContextualState<S>
}
