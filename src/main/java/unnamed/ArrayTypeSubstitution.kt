/*
 * Resolves a type to its argument by the type parameter's index, accepting a match only when the
 * parameter stored at that index has the same type constructor.
 */
package unnamed

class ArrayTypeSubstitution(
    val parameters: Array<TypeParameterDescriptor>,
    val arguments: Array<TypeProjection>,
    private val approximateCaptured: Boolean = false
) : TypeSubstitution() {
    constructor(parameters: List<TypeParameterDescriptor>, argumentsList: List<TypeProjection>) : this(
        parameters.toTypedArray(),
        argumentsList.toTypedArray<TypeProjection>()
    )

    override fun approximatesCapturedTypes(): Boolean {
        return approximateCaptured
    }

    override fun getSubstitution(key: KotlinType): TypeProjection? {
        val kNVar = key.constructor.declarationDescriptor

        if (kNVar !is TypeParameterDescriptor) {
            return null
        }

        val i = kNVar.index
        // An index past the end, or a different parameter at that slot, yields null, meaning no
        // substitution; arguments must be at least as long as parameters.
        if (i >= this.parameters.size || this.parameters[i].typeConstructor != kNVar.typeConstructor) {
            return null
        }

        return this.arguments[i]
    }

    /**
     * Depends only on arguments.
     */
    override val isEmpty: Boolean
        get() = arguments.isEmpty()
}
