/*
 * Marker annotation for functions, kept only in source and dropped when compiled.
 */
package unnamed

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
internal annotation class SourceOnlyMethodAnnotation
