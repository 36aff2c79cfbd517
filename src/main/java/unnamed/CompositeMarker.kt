/*
 * Declares a marker interface that only extends Marker2 and adds no members.
 */
package unnamed

interface CompositeMarker : Marker2
