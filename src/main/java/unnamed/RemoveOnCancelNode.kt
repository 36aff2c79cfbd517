/*
 * Linked list node that is also a callback taking a nullable cause.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal abstract class RemoveOnCancelNode : LockFreeLinkedListNode(), Function1<Throwable?, Unit> {
    abstract fun handle(cause: Throwable?)
}
