/*
 * Holds flags for a type's nullability, rawness, star projection and dynamism, plus nested
 * modifiers for its type arguments, chosen by variance. getProjectionFor picks which nested
 * modifiers apply at an argument position, and the companion holds preset combinations.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.Variance

class TypeModifiers(
    val isMarkedNullable: Boolean = true,
    val isNotNullFlag: Boolean = true,
    val isRaw: Boolean = false,
    val isStarProjection: Boolean = false,
    val isDynamic: Boolean = false,
    val inProjection: TypeModifiers? = null,
    val isNullableArgument: Boolean = true,
    val outProjection: TypeModifiers? = inProjection,
    val invariantProjection: TypeModifiers? = inProjection,
    val isNothingAllowed: Boolean = false
) {

    /**
     * Copies every field except two: isNotNullFlag is forced to true and isNothingAllowed to
     * false. isMarkedNullable is kept as it is.
     */
    fun makeNotNull() = TypeModifiers(isMarkedNullable, true, isRaw, isStarProjection, isDynamic, inProjection, isNullableArgument, outProjection, invariantProjection, false)

    /**
     * A raw type argument keeps this. INVARIANT uses invariantProjection, IN_VARIANCE uses
     * outProjection, and anything else uses inProjection. Whenever the chosen one is null, this is
     * returned.
     */
    fun getProjectionFor(effectiveVariance: Variance, isTypeArgument: Boolean): TypeModifiers = when {
        isTypeArgument && isRaw -> this
        effectiveVariance === Variance.INVARIANT -> invariantProjection ?: this
        effectiveVariance === Variance.IN_VARIANCE -> outProjection ?: this
        else -> inProjection ?: this
    }

    companion object {
        @JvmField val DEFAULT = TypeModifiers()
        @JvmField val DEFAULT_NOTHING = TypeModifiers(isNothingAllowed = true)
        @JvmField val NOT_NULL = TypeModifiers(isNotNullFlag = true)
        /**
         * The out and invariant projections default to inProjection, so every argument position of
         * this preset resolves to DEFAULT.
         */
        @JvmField val NOT_NULL_OUTER = TypeModifiers(isMarkedNullable = false, isNotNullFlag = false, inProjection = DEFAULT)
        @JvmField val NOTHING_OUTER = TypeModifiers(isMarkedNullable = false, isNotNullFlag = false, inProjection = DEFAULT_NOTHING, isNothingAllowed = true)
        @JvmField val NOT_NULL_RAW = TypeModifiers(isMarkedNullable = false, isNotNullFlag = true, inProjection = DEFAULT)
        @JvmField val MARKED_STAR = TypeModifiers(isStarProjection = true, inProjection = DEFAULT)
        @JvmField val STAR_OUT = TypeModifiers(isStarProjection = true, inProjection = DEFAULT, isNullableArgument = false)
        @JvmField val RAW_OUT = TypeModifiers(isMarkedNullable = false, isNotNullFlag = false, isRaw = true, inProjection = DEFAULT)
    }
}
