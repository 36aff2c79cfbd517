package unnamed

import com.squareup.kotlinpoet.ClassName

/**
 * Decides whether a class with the given name is accepted.
 */
interface ClassNameFilter {
    fun accepts(className: ClassName): Boolean
}
