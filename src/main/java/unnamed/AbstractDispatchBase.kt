/*
 * Abstract class that joins ThrowableCallback with Providerkt and declares no members.
 */
package unnamed

abstract class AbstractDispatchBase : ThrowableCallback(), Providerkt {}
