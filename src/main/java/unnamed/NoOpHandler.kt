/*
 * Declares a StackFrame implementation with no members of its own.
 */
package unnamed

class NoOpHandler : StackFrame
