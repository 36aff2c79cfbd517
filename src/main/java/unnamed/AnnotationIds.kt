/*
 * Holds class ids for a fixed set of annotation names, and checks a binary class for a repeatable
 * annotation by visiting its annotations.
 */
package unnamed

import kotlin.jvm.internal.Ref

object AnnotationIds {

  val specialAnnotationIds: Set<ClassId> = listOf(
    JvmAnnotationNames.a,
    JvmAnnotationNames.k,
    JvmAnnotationNames.l,
    JvmAnnotationNames.d,
    JvmAnnotationNames.f,
    JvmAnnotationNames.i,
  ).mapTo(LinkedHashSet()) { ClassId.topLevel(it) }

  val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

  fun hasJvmRepeatableAnnotation(klass: BinaryClass): Boolean {
    // Mutable box so the visitor can report a match back to this method.
    val ref = Ref.BooleanRef()

    klass.visitAnnotations(RepeatableAnnotationVisitor(ref), null)

    return ref.element
  }

  class RepeatableAnnotationVisitor(val ref: Ref.BooleanRef) : BinaryClass.AnnotationVisitor {
    override fun visitAnnotation(classId: ClassId, source: SourceElement): BinaryClass.AnnotationArgumentVisitor? {
      // Returning null below means no annotation arguments are read; only the class id matters.
      if (classId == RepeatableAnnotation.classId()) {
        ref.element = true
      }

      return null
    }

    override fun visitEnd() {}
  }
}
