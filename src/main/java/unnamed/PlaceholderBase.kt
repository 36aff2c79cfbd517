/*
 * Empty open class that other classes can extend.
 */
package unnamed

open class PlaceholderBase
