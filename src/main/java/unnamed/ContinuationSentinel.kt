/*
 * Declares a class that implements ValueSink<Any> and adds no members.
 */
package unnamed

public class ContinuationSentinel : ValueSink<Any>
