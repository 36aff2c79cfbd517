/*
 * Joins Cancellable with a TypedNode whose type parameter is Cancellable.
 */
package unnamed

interface CancellableTypedNode : Cancellable, TypedNode<Cancellable>
