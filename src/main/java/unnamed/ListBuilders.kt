/*
 * Java-callable helpers that create and finish Kotlin's ListBuilder lists, wrap one element in a
 * singleton list, and turn an array into an Array<Any?>.
 */
package unnamed

import java.util.Arrays
import java.util.Collections
import kotlin.collections.builders.ListBuilder

object ListBuilders {
    @JvmStatic
    fun <E> newListBuilder(): MutableList<E> = ListBuilder()
    @JvmStatic
    fun <E> newListBuilderWithCapacity(capacity: Int): MutableList<E> = ListBuilder(capacity)
    /**
     * Works only on a list from one of the two factories above; any other MutableList fails the
     * cast.
     */
    @JvmStatic
    fun <E> build2(builder: MutableList<E>): MutableList<E> = (builder as ListBuilder<E>).build()
    @JvmStatic
    fun <T> listOfElement(element: T) = Collections.singletonList(element)
    @JvmStatic
    @PublishedApi
    internal fun <T> copyToArrayOfAny(array: Array<T>, isVarargs: Boolean): Array<Any?> =
        if (isVarargs && array.javaClass == Array<Any?>::class.java)
            array as Array<Any?>
        else
            Arrays.copyOf(array, array.size, Array<Any?>::class.java)
}
