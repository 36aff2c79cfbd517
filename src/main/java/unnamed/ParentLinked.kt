/*
 * Base class for nodes that keep a nullable parent reference.
 */
package unnamed

internal abstract class ParentLinked(@JvmField val parent: ParentLinked?)
