/*
 * Declares the coroutine context element that intercepts continuations, stored under the companion
 * Key. Its get and minusKey also accept polymorphic AbstractContextKey keys, which match only when
 * isSameKey and tryCast both accept this element.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * The key that defines *the* context interceptor.
     */
    public companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    public fun releaseInterceptedContinuation(continuation: Continuation<*>)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        /**
         * With a polymorphic key, the result is null unless the key matches this element's key and
         * tryCast accepts the element.
         */
        if (key is AbstractContextKey<*, *>) {
            return if (key.isSameKey(this.key)) {
                key.tryCast(this) as? E
            } else {
                null
            }
        }
        return if (Key == key) {
            @Suppress("UNCHECKED_CAST")
            this as E
        } else {
            null
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is AbstractContextKey<*, *>) {
            // The element is removed only when the polymorphic key matches and the cast succeeds;
            // otherwise the context is returned unchanged.
            return if (key.isSameKey(this.key) && key.tryCast(this) != null) {
                EmptyCoroutineContext
            } else {
                this
            }
        }
        return if (Key == key) {
            EmptyCoroutineContext
        } else {
            this
        }
    }
}
