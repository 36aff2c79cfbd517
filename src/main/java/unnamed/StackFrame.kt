/*
 * Links a frame to its caller frame; either link may be null.
 */
package unnamed

interface StackFrame {
	val callerFrame: StackFrame?
	val stackTraceElement: StackTraceElement?
}
