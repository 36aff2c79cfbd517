/*
 * ValueProvider that returns the value it was built with on every call.
 */
package unnamed

class ConstantValueProvider<T>(private val value: T) : ValueProvider<T> {
    override fun get(): T {
        return value
    }
}
