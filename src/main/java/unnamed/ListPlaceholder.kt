/*
 * Concrete list placeholder type that adds no behaviour to PlaceholderBase.
 */
package unnamed

class ListPlaceholder : PlaceholderBase()
