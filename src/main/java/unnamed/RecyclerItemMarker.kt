/*
 * Declares an empty interface that only extends BaseMarker.
 */
package unnamed

interface RecyclerItemMarker : BaseMarker
