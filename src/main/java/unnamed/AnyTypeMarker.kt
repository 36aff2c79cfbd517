/*
 * Declares a concrete marker type parameterised with Any.
 */
package unnamed

class AnyTypeMarker : ContinuationInterceptorMarker<Any>
