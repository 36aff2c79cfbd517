/*
 * Pairs an annotation class name with its arguments by name.
 */
package unnamed

data class AnnotationData(val className: String, val arguments: Map<String, ArgumentValue>) {
    override fun toString(): String = "KmAnnotation(className=" + className + ", arguments=" + arguments + ")"
}
