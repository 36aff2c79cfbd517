/*
 * Mutable type projection of a variance and a type; STAR sets both to null.
 */
package unnamed

import com.squareup.moshi.kotlinx.metadata.KmVariance

internal data class TypeProjection2(var variance: KmVariance?, var type: TypeDescriptor?) {
    override fun toString(): String = "KmTypeProjection(variance=$variance, type=$type)"

    companion object {
        @JvmField
        val STAR = TypeProjection2(null, null)
    }
}
