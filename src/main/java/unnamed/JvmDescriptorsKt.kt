/*
 * Builds JVM descriptor strings for types and methods; a method's descriptor is its simple name
 * followed by its type's descriptor.
 */
package unnamed

import javax.lang.model.element.ExecutableElement
import javax.lang.model.type.TypeMirror
import javax.lang.model.util.Types

internal fun TypeMirror.descriptorOf(types: Types): String = accept(JvmDescriptorTypeVisitor, types)

internal fun ExecutableElement.methodDescriptorOf(types: Types): String {
  return "$simpleName${asType().descriptorOf(types)}"
}
