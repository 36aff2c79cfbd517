/*
 * Marker interface; it adds no members to SourceMarker.
 */
package unnamed

interface ClassFileSource : SourceMarker
