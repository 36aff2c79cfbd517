package unnamed

/**
 * An entry of the app's recipe and theme lists: its id, name, description, status (1: on offer)
 * and pictures (a collected entry also its video, videoUrl); the JSON adapters set collectType and
 * completionRate (the share of a shopping list that is done, 0 to 1) after construction.
 * CollectItem's base, which the tree also names BaseItem, is this class.
 */
open class BaseListItem(
    val id: Long,
    val name: String,
    val desc: String,
    val status: Int,
    val acrossPicture: String,
    val verticalPicture: String,
    val videoUrl: String? = null
) {
    var collectType: Int = 0

    var completionRate: Double = 0.0

    /** Whether the entry is still on offer (status 1); one taken off can't be opened. */
    fun available(): Boolean = status == 1
}
