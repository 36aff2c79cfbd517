package unnamed

/** A piece of UBB text that UbbView reports when it is tapped: the element it was parsed into. */
open class UbbElement(private val element: Any) {
    fun getElement(): Any = element

    /** The same element (the name some callers use). */
    fun getContent(): Any = element
}

/** A tapped piece of text that a page may take (UbbView's [u]text[/u]): its content is a [UbbTextElement]. */
class UbbClickableElement(content: Any) : UbbElement(content)

/** The plain text of a UBB element. */
class UbbTextElement(private val text: String) {
    fun getText(): String = text
}
