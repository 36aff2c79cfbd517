/*
 * Base type whose instances may link to an optional parent element.
 */
package unnamed

abstract class ChainedElement(val parent: ChainedElement?) : Marker2
