/*
 * Declares a generic class implementing FlowEmitters that adds no members.
 */
package unnamed

public class EmptyContinuationHolder<T> : FlowEmitters
