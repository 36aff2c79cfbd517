package unnamed

/**
 * Represents value with only one instance.
 */
object UnitValue { override fun toString() = "kotlin.Unit" }
