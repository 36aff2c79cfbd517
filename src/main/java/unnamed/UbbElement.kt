package unnamed

/** A piece of UBB text that UbbView reports when it is tapped: the element it was parsed into. */
class UbbElement(private val element: Any) {
    fun getElement(): Any = element
}
