/*
 * Adds nothing to PlaceholderBase and only gives it a concrete name.
 */
package unnamed

class PlaceholderViewHolder : PlaceholderBase()
