package unnamed

/** A screen or page that has an edit mode (selecting entries to delete them), turned on and off from outside. */
interface EditableComponent {
    fun onEditModeChanged(editMode: Boolean)
}
