/*
 * Two marker symbols plus nanosecond and millisecond conversions.
 */
package unnamed

val removedTask: BracketedSymbol = BracketedSymbol("REMOVED_TASK")
val closedEmpty: BracketedSymbol = BracketedSymbol("CLOSED_EMPTY")

fun nanosToMillis(timeNanos: Long): Long = timeNanos / 1_000_000L

fun millisToNanos(timeMillis: Long): Long = when {
  // Clamps to Long.MAX_VALUE rather than overflowing; 3 ms gives 3,000,000.
  timeMillis > 0 -> if (timeMillis >= Long.MAX_VALUE / 1_000_000L) Long.MAX_VALUE else timeMillis * 1_000_000L
  else -> 0L
}
