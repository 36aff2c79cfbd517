/*
 * Declares a type that extends Marker2 and adds no members of its own.
 */
package unnamed

interface SubscriptionScope : Marker2
