/*
 * Wraps a SimpleType as a "T & Any" type that excludes null. It delegates everything to original,
 * and replacing the delegate or the attributes rewraps the result while keeping isMarkedNullable.
 * The companion factory admits only captured types, type-parameter types, stub types and error
 * types. For an error type or a marked-nullable type parameter, it also requires the type to be
 * nullable. Otherwise it returns null, or builds the wrapper around the type's non-nullable simple
 * form.
 */
package unnamed

class DefinitelyNotNullType private constructor(
    val original: SimpleType,
    private val isMarkedNullable: Boolean
) : DelegatingSimpleType(), CustomTypeVariable, SpecialTypeMarker {

    override val delegate: SimpleType
        get() = original

    /**
     * True when the delegate's constructor is captured or describes a type parameter. These are
     * the first two checks in isDefinitelyNotNullSupported.
     */
    override val isTypeParameterHead: Boolean
        get() {
            return delegate.typeConstructor is CapturedTypeConstructor || delegate.typeConstructor.descriptor is TypeParameterDescriptor
        }

    /**
     * Asking for a nullable type drops the wrapper and returns the delegate made nullable. Asking
     * for non-null returns this unchanged.
     */
    override fun makeNullableAsSpecified(nullable: Boolean): SimpleType = if (nullable) delegate.makeNullableAsSpecified(nullable) else this

    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType = DefinitelyNotNullType(delegate.replaceAttributes(newAttributes), isMarkedNullable)

    override fun replaceDelegate(newDelegate: SimpleType): DefinitelyNotNullType {
        return DefinitelyNotNullType(newDelegate, isMarkedNullable)
    }

    /**
     * Any substituted type goes through TypeFactory.toNotNullType with the same isMarkedNullable,
     * so the result stays not-null.
     */
    override fun substituteWith(replacement: KotlinType): KotlinType = TypeFactory.toNotNullType(replacement.unwrap(), isMarkedNullable)

    override val isDynamicallyTyped: Boolean
        get() = false

    override fun toString(): String {
        return "$delegate & Any"
    }

    companion object {
        fun isDefinitelyNotNullSupported(type: CopyableSpec): Boolean {
            return type.typeConstructor is CapturedTypeConstructor
                    || type.typeConstructor.descriptor is TypeParameterDescriptor
                    || type is StubType
                    || type is ErrorType
        }

        fun makeDefinitelyNotNull(
            type: CopyableSpec,
            isMarkedNullable: Boolean = false
        ): DefinitelyNotNullType? {
            // An already wrapped type is returned as it is, so wrappers never nest.
            if (type is DefinitelyNotNullType) return type

            if (!canBeDefinitelyNotNull(type, isMarkedNullable)) return null

            // A flexible type's two bounds must share one constructor. This check runs only when
            // JVM assertions are enabled.
            if (type is FlexibleType) {
                assert(type.lowerBound.typeConstructor == type.upperBound.typeConstructor)
            }

            // The inner type is made non-nullable before it is wrapped.
            return DefinitelyNotNullType(TypeSubstitution.asSimpleType(type).makeNullableAsSpecified(false), isMarkedNullable)
        }

        fun canBeDefinitelyNotNull(type: CopyableSpec, isMarkedNullable: Boolean): Boolean {
            if (!isDefinitelyNotNullSupported(type)) return false
            // Error types qualify only when TypeUtils reports them as nullable.
            if (type is ErrorType) return TypeUtils.isNullableType(type)

            val typeParameterDescriptor = type.typeConstructor.descriptor as? TypeParameterDescriptorImpl
            // A TypeParameterDescriptorImpl that is not yet initialized is accepted without any
            // nullability check.
            if (typeParameterDescriptor != null && !typeParameterDescriptor.isInitialized()) {
                return true
            }

            if (isMarkedNullable && type.typeConstructor.descriptor is TypeParameterDescriptor) {
                return TypeUtils.isNullableType(type)
            }
            // Otherwise allowed exactly when TypeEnhancementUtils does not report the type as
            // not-nullable.
            return !TypeEnhancementUtils.isNotNullable(type)
        }
    }
}
