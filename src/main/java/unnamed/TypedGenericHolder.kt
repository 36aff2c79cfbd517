/*
 * A generic FlowEmitter type that adds no members of its own.
 */
package unnamed

class TypedGenericHolder<T> : FlowEmitter<T>
