/*
 * Declares poll, add and prepare-add operations over elements of type E.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

interface ElementChannel<E> {
    fun pollElement(): Any
    fun addElement(value: E): Unit
    fun prepareAdd(value: E, otherOp: LockFreeLinkedListNode.c?): BracketedSymbol?
}
