/*
 * Coroutine context element whose equality and hash depend only on its name.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class NamedCoroutineContext protected constructor() : AbstractCoroutineContextElement() {
    companion object Key : CoroutineContext.Key<NamedCoroutineContext>
    /**
     * Must be assigned before toString, equals or hashCode, because all three read it.
     */
    lateinit var name: String
    override fun toString(): String = "CoroutineName($name)"
    override fun equals(other: Any?) = this === other || other is NamedCoroutineContext && name == other.name
    override fun hashCode(): Int = name.hashCode()
}
