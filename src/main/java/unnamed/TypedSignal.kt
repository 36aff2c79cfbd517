package unnamed

/**
 * Declares FlowEmitter<T> as its supertype and adds no members.
 */
class TypedSignal<T> : FlowEmitter<T>
