/*
 * Marks fields or functions; retained only in source, absent from class files.
 */
package unnamed

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
public annotation class SourceOnlyMarker
