/*
 * Keeps an immutable copy of tags keyed by KClassRef and returns each by type through an unchecked
 * cast.
 */
package unnamed

import com.squareup.kotlinpoet.toImmutableMap

class TagContainer(tags: Map<KClassRef<*>, Any>) : TagAccessor {
    val tags: Map<KClassRef<*>, Any> = tags.toImmutableMap()

    override fun <T: Any> getTag(type: KClassRef<T>): T? {
        return tags.get(type) as T?
    }
}
