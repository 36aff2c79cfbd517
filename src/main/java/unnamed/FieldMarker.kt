/*
 * Field-only annotation, kept at runtime so that reflection can read it.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldMarker
