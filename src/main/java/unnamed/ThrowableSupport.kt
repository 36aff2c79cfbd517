/*
 * Declares a concrete subclass of ThrowableSupportBase that adds no members.
 */
package unnamed

class ThrowableSupport : ThrowableSupportBase()
