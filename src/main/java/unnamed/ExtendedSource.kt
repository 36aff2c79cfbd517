/*
 * Marker interface that extends BaseSource without adding members.
 */
package unnamed

interface ExtendedSource : BaseSource
