/*
 * resolveType looks a key up in typeValues and casts the result, so typeValues must be assigned
 * before the first call.
 */
package unnamed

class TypeRegistry : BaseType() {
    lateinit var declaredTypes: List<TypeNode>
    lateinit var typeValues: List<Any>
    fun resolveType(type: TypeKey): SubscriptionScope {
        return typeValues.lookup(type) as SubscriptionScope
    }
}
