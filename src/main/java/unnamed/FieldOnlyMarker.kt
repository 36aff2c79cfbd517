package unnamed

/** Source-only marker annotation for fields. */
@MustBeDocumented
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
public annotation class FieldOnlyMarker
