/*
 * Wraps any value in a holder whose toString shows it inside Empty[...].
 */
package unnamed

class LockedValue(@JvmField
                  val locked: Any) {
    override fun toString(): String {
        return "Empty[$locked]"
    }
}
