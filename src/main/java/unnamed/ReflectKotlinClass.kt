/*
 * Pairs a loaded Java Class with the KotlinClassHeader read from its annotations. fromClass feeds
 * the class annotations into a header visitor and wraps the class only when that visitor's m()
 * yields a header, otherwise it returns null. Annotation and member visits read the live class
 * through ClassStructureReader and ignore the bytes argument. Equality and hashing depend on the
 * wrapped Class alone.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader

class ReflectKotlinClass private constructor(
    val klass: Class<*>,
    header: KotlinClassHeader
) : br3 {

    private val classHeader = header

    override fun a(): KotlinClassHeader = classHeader

    override fun b(visitor: br3.c, bytes: ByteArray?) {
        ClassStructureReader.readClassAnnotations(klass, visitor)
    }

    override fun c(visitor: br3.d, bytes: ByteArray?) {
        ClassStructureReader.readMembers(klass, visitor)
    }

    /**
     * Example: a class named com.foo.Bar gives com/foo/Bar.class.
     */
    override val location get() = klass.name.replace('.', '/') + ".class"

    override fun i(): nd0 = a(klass)

    override fun equals(other: Any?) = other is ReflectKotlinClass && klass == other.klass

    override fun hashCode() = klass.hashCode()

    override fun toString() = ReflectKotlinClass::class.java.name + ": " + klass

    companion object ReflectKotlinClassFactory {
        fun fromClass(klass: Class<*>): ReflectKotlinClass? {
            val visitor = kotlin.reflect.jvm.internal.impl.load.kotlin.header.a()
            ClassStructureReader.readClassAnnotations(klass, visitor)
            return visitor.m()?.let { ReflectKotlinClass(klass, it) }
        }
    }
}
