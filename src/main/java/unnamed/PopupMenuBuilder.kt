/*
 * Collects item texts and listeners through chained setters. show() then builds a white vertical
 * column of centred text rows, one per item plus a final cancel row, in a Dialog placed at the
 * bottom and returns it.
 */
package unnamed

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** A menu of text items with a cancel item below, shown as a dialog at the bottom of the screen. */
class PopupMenuBuilder {
    private val items = mutableListOf<String>()
    private var cancelText = "取消"
    private var itemListener: ((Int, String) -> Unit)? = null
    private var cancelListener: ((View) -> Unit)? = null

    fun setCancelText(text: String) = apply { cancelText = text }

    fun addItem(text: String) = apply { items.add(text) }

    /** Hears the index and text of the item tapped. */
    fun setOnItemClickListener(listener: (Int, String) -> Unit) = apply { itemListener = listener }

    fun setOnCancelClickListener(listener: (View) -> Unit) = apply { cancelListener = listener }

    fun show(anchor: View): Dialog {
        val context = anchor.context
        val dialog = Dialog(context)
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.setBackgroundColor(0xFFFFFFFF.toInt())
        // The same dpToPxInt(14) padding goes on all four sides of every row.
        val padding = DimensionUtils.dpToPxInt(14)
        fun row(text: String, onClick: (View) -> Unit) {
            val view = TextView(context)
            view.text = text
            view.gravity = Gravity.CENTER
            view.setPadding(padding, padding, padding, padding)
            view.setOnClickListener {
                // Every row dismisses the dialog before running its action, so any listener runs
                // after the dismiss call.
                dialog.dismiss()
                onClick(it)
            }
            column.addView(view)
        }
        // Item listeners get the index in the order items were added: after "A" then "B", tapping
        // the second row reports (1, "B"). With no listener set, a tap only dismisses the dialog.
        items.forEachIndexed { index, text -> row(text) { itemListener?.invoke(index, text) } }
        // The cancel row is always added last, and its listener gets the tapped view instead of an
        // index.
        row(cancelText) { cancelListener?.invoke(it) }
        dialog.setContentView(column)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
        return dialog
    }
}
