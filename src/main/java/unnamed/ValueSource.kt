/*
 * Declares a covariant interface that is a SuspendingFlow of T and adds nothing to it.
 */
package unnamed

interface ValueSource<out T> : SuspendingFlow<T>
