package unnamed

import kotlin.jvm.JvmStatic
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

/**
 * Identifies a member by a single signature string built from its name and descriptor.
 */
class MemberSignature private constructor(val signature: String) {

    /**
     * Equality and hash use only the string, so results of different factories are equal when
     * strings match, e.g. fromNameAndDesc("f", "(I)V") and "f(I)V".
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberSignature) return false

        if (signature != other.signature) return false

        return true
    }

    override fun hashCode(): Int {
        return signature.hashCode()
    }

    override fun toString(): String {
        return "MemberSignature(signature=$signature)"
    }

    companion object {
        @JvmStatic
        fun fromNameAndDescWithHash(name: String, desc: String): MemberSignature {
            // The '#' keeps parts apart: "f" and "I" give "f#I", while fromNameAndDesc gives "fI".
            return MemberSignature("$name#$desc")
        }

        @JvmStatic
        fun fromSignature(signature: zi3): MemberSignature {
            // As a return value this when must be exhaustive; one case joins without '#', the
            // other with it.
            return when (signature) {
                is zi3.b -> fromNameAndDesc(signature.c(), signature.b())
                is zi3.a -> fromNameAndDescWithHash(signature.c(), signature.b())
            }
        }

        @JvmStatic
        fun fromMethodSignature(nameResolver: c35, signature: JvmProtoBuf.JvmMethodSignature) =
            fromNameAndDesc(
                nameResolver.getString(signature.name), nameResolver.getString(signature.desc)
            )

        /**
         * Produces signature simply by concatenating [name] with [desc] without separator.
         *
         * Important note: two different signatures may produce clashes due to lack of separator (e.g. ab, c and a, bc).
         */
        @JvmStatic
        fun fromNameAndDesc(name: String, desc: String) = MemberSignature("$name$desc")

        /**
         * Appends `@` and [i] to the given [signature].
         */
        @JvmStatic
        fun withIndex(signature: MemberSignature, i: Int): MemberSignature {
            // For example, "f(I)V" with i = 2 gives "f(I)V@2".
            return MemberSignature("${signature.signature}@$i")
        }
    }
}
