/*
 * Acts as a cancellation handler that removes its linked-list node from the list when cancelled;
 * its toString names the node.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

class RemoveOnCancel(val node: LockFreeLinkedListNode) : Handler2() {
    override fun onCancel(cause: Throwable?) {
        node.remove()
    }

    override fun toString() = "RemoveOnCancel[$node]"
}
