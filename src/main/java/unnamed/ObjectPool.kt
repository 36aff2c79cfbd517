/*
 * Keeps released instances in an array used as a stack. release pushes at index size and acquire
 * pops the last slot, so the most recently released instance is returned first.
 */
package unnamed

/**
 * An instance pool with a fixed size.
 *
 * The pool may not be thread-safe.
 */
open class ObjectPool<T : Any>(maxPoolSize: Int) {

    private val elements: Array<Any?>

    private var size: Int = 0

    init {
        // A pool of zero or negative size is rejected at construction.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        elements = arrayOfNulls(maxPoolSize)
    }

    @Suppress("UNCHECKED_CAST")
    open fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = elements[lastPooledIndex] as T?
            elements[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    operator fun contains(instance: T): Boolean {
        // Uses an identity check, so distinct but equal objects count as different. Each release
        // therefore scans every pooled slot.
        for (i in 0 until size) {
            if (elements[i] === instance) {
                return true
            }
        }
        return false
    }

    open fun release(instance: T): Boolean {
        if (instance in this) {
            throw IllegalStateException("Already in the pool!")
        }

        // When the pool is full, release returns false and the instance is not kept.
        if (size < elements.size) {
            elements[size] = instance
            size++
            return true
        }
        return false
    }
}
