/*
 * Marker type with a covariant Marker2 parameter, itself a Marker2.
 */
package unnamed

interface TypedNode<out V : Marker2> : Marker2
