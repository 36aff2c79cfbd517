/*
 * Supplies a value on demand; of wraps a fixed value in ConstantValueProvider.
 */
package unnamed

interface ValueProvider<T> {
    fun get(): T

    companion object {
        @JvmStatic
        fun <T> of(t: T): ValueProvider<T> {
            return ConstantValueProvider(t)
        }
    }
}
