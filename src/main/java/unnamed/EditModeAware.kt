package unnamed

/**
 * A list adapter with an edit mode: [setEditMode] only sets it, [updateEditMode] also resets what
 * goes with it (the selection) and redraws the rows.
 */
interface EditModeAware {
    fun isEditMode(): Boolean

    fun setEditMode(editMode: Boolean)

    fun updateEditMode(editMode: Boolean)
}
