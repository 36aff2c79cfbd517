package unnamed

/**
 * Marks the field of an enum whose value is the constant's JSON key (see [EnumKeys]); the field
 * must be of a [com.vallenix.json.BasicType] type.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class EnumValue
