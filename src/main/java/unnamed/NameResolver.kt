package unnamed

import com.squareup.kotlinpoet.e

/**
 * A [NameResolver] can be thought of as a map from [String] to [e].
 */
interface NameResolver {
    /**
     * Each implementation decides what happens for a key it does not know.
     */
    fun get(index: String): e
}
