/*
 * Element with an optional parent; every instance reports the shared type key.
 */
package unnamed

open class ParentRef(val parent: ParentRef? = null) : TypedElement {
  companion object {
    @JvmField
    val typeInfo = TypeKey(ParentRef::class)
  }

  final override val type: TypeKey
    get() = ParentRef.typeInfo
}
