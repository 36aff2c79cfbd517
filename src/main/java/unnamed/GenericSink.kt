/*
 * Declares a FlowEmitter type for any element type, adding no members.
 */
package unnamed

class GenericSink<T> : FlowEmitter<T>
