/*
 * Field-only annotation, stored in compiled classes but not visible to reflection.
 */
package unnamed

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
annotation class FieldTarget
