/*
 * Wraps an annotation argument value in the AnnotationArgument subtype for its runtime kind. The g
 * check on its class is tried first and yields EnumValue; then come annotations, arrays and Class
 * objects; ConstantValue takes everything else.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.g

abstract class AnnotationArgument(override val name: b35?) : NamedArgument {
    companion object {
        fun create(value: Any, name: b35?): AnnotationArgument {
            return when {
                g(value.javaClass) -> EnumValue(name, value as Enum<*>)
                value is java.lang.annotation.Annotation -> AnnotationValue(name, value)
                value is Array<*> -> ArrayValue(name, value)
                value is Class<*> -> ClassValue(name, value)
                else -> ConstantValue(name, value)
            }
        }
    }
}
