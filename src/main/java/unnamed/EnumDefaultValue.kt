package unnamed

/**
 * Marks the enum constant used when a JSON value matches no constant (see [EnumKeys]).
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class EnumDefaultValue
