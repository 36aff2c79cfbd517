/*
 * Declares an abstract FlowEmitter base type that adds no members of its own.
 */
package unnamed

abstract class EmptyFlowEmitter<T> : FlowEmitter<T>
