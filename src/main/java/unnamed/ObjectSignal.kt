/*
 * Declares Continuation2<Any> as its supertype and adds no members.
 */
package unnamed

class ObjectSignal : Continuation2<Any>
