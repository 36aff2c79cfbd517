package unnamed

/**
 * An entry of the app's recipe and theme lists: its id, name, description, status (1: on offer)
 * and pictures; the JSON adapters set collectType and completionRate (the share of a shopping list
 * that is done, 0 to 1) after construction.
 */
open class BaseListItem(
    val id: Long,
    val name: String,
    val desc: String,
    val status: Int,
    val acrossPicture: String,
    val verticalPicture: String
) {
    var collectType: Int = 0

    var completionRate: Double = 0.0

    /** Whether the entry is still on offer (status 1); one taken off can't be opened. */
    fun available(): Boolean = status == 1
}
