/*
 * An item with an optional parent link, where every instance reports the single shared companion
 * TypeKey as its type.
 */
package unnamed

open class ParentedItem(@JvmField val parent: ParentedItem? = null) : SubscriptionScope {
    companion object {
        @JvmField
        val type: TypeKey = TypeKey(ParentedItem::class)
    }

    final override val type: TypeKey
        get() = Companion.type
}
