/*
 * Abstract set base whose subclasses must supply their own size and a working add.
 */
package unnamed

import java.util.AbstractSet

abstract class AbstractSizedSet<T> : AbstractSet<T>() {
	override abstract val size: Int
	override abstract fun add(element: T): Boolean
}
