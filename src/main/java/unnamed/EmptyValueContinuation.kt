/*
 * ValueContinuation over Any? that declares nothing beyond its supertype.
 */
package unnamed

class EmptyValueContinuation : ValueContinuation<Any?>
