/*
 * Adds a static in-place reverse extension for mutable lists to a ListUtilsBase subclass.
 */
package unnamed

import java.util.Collections

open class ListUtils : ListUtilsBase() {
    companion object {
        @JvmStatic
        fun <T> MutableList<T>.reverseInPlace() {
            Collections.reverse(this)
        }
    }
}
