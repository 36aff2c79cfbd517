/*
 * Builds type substitutions that find a replacement by a type's constructor alone. The companion
 * turns a constructor's parameters and matching argument projections into either a map-backed
 * substitution or an ArrayTypeSubstitution. MapSubstitution answers lookups from its map and
 * reports whether it is empty and whether it approximates.
 */
package unnamed

import unnamed.KotlinType
import unnamed.TypeConstructor
import unnamed.TypeProjection
import org.jetbrains.kotlin.types.TypeSubstitution

abstract class TypeSubstitution2 : TypeSubstitution() {
    /**
     * Only the constructor is consulted, so two types with the same constructor but different
     * arguments get the same replacement.
     */
    override fun getReplacement(key: KotlinType): TypeProjection? = getSubstitution(key.constructor)

    abstract fun getSubstitution(typeConstructor: TypeConstructor): TypeProjection?

    companion object {
        @JvmStatic
        fun createFromType(kotlinType: KotlinType) = create(kotlinType.constructor, kotlinType.arguments)

        @JvmStatic
        fun create(typeConstructor: TypeConstructor, arguments: List<TypeProjection>): TypeSubstitution {
            val parameters = typeConstructor.parameters
            // Chooses by the first parameter alone: if it is reified, parameters and arguments are
            // paired by position into a map. zip stops at the shorter list, so three parameters
            // with two arguments map only the first two. An empty parameter list gives null from
            // firstOrNull and takes the array branch.
            return if (parameters.firstOrNull()?.isReified == true) {
                createSubstitution(typeConstructor.parameters.map { it.typeConstructor }.zip(arguments).toMap())
            } else {
                ArrayTypeSubstitution(parameters, arguments)
            }
        }

        @JvmStatic
        fun createFromMap(map: Map<TypeConstructor, TypeProjection>): TypeSubstitution2 = createSubstitution(map)

        @JvmStatic
        fun createSubstitution(map: Map<TypeConstructor, TypeProjection>, approximate: Boolean = false): TypeSubstitution2 {
            return MapSubstitution(map, approximate)
        }

        // Looks up by map key, so a constructor missing from the map yields null, and an empty map
        // makes isEmpty true.
        class MapSubstitution(private val map: Map<TypeConstructor, TypeProjection>, private val approximate: Boolean) : TypeSubstitution2() {
            override fun isEmpty(): Boolean = map.isEmpty()

            override fun isApproximation(): Boolean = approximate

            override fun getSubstitution(typeConstructor: TypeConstructor): TypeProjection? = map.get(typeConstructor)
        }
    }
}
