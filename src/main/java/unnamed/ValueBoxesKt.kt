/*
 * Wraps values in ValueBox and reuses shared boxes for null and true, so those never allocate.
 * Also holds a helper that always throws and a marker.
 */
package unnamed

val nullBox: ValueBox = ValueBox(null)
val trueBox: ValueBox = ValueBox(true)
fun box(value: Any?): ValueBox =
    boxValue(value)

private fun notImplemented(): Nothing = throw UnsupportedOperationException("not implemented")
private fun boxValue(value: Any?): ValueBox =
    if (value == null)
        nullBox
    else
        when (value) {
            true -> trueBox
            else -> ValueBox(value)
        }

fun throwUnsupported(): Nothing {
    notImplemented()
}
val rehashMarker = ChannelOfferState("REHASH")
