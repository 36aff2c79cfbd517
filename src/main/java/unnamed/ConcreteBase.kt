/*
 * An open, concrete subclass of AbstractBase that adds no members of its own.
 */
package unnamed

open class ConcreteBase : AbstractBase()
