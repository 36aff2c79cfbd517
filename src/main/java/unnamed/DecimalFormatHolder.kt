/*
 * Holds a false debug flag and four per-thread decimal format slots.
 */
package unnamed

import java.text.DecimalFormat

val isDebug: Boolean = false

private val decimalFormatCache: Array<ThreadLocal<DecimalFormat>> = Array(4) { ThreadLocal() }
