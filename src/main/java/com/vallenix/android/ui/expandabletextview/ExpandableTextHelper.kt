package com.vallenix.android.ui.expandabletextview

import android.view.View
import android.widget.TextView

/**
 * Folds a text to the maxLines it has and unfolds it when the toggle view is tapped. After each
 * layout of the text the listener hears whether the text is longer than the folded lines
 * (expandable) and whether it is unfolded (expanded).
 */
class ExpandableTextHelper(private val textView: TextView, toggleView: View) {
    private val foldedLines = textView.maxLines
    private var expanded = false
    private var listener: ((Boolean, Boolean) -> Unit)? = null

    init {
        toggleView.setOnClickListener {
            expanded = !expanded
            textView.maxLines = if (expanded) Int.MAX_VALUE else foldedLines
        }
        textView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> report() }
    }

    fun setOnExpandStateChangeListener(listener: (expandable: Boolean, expanded: Boolean) -> Unit): ExpandableTextHelper {
        this.listener = listener
        report()
        return this
    }

    private fun report() {
        val layout = textView.layout ?: return
        val expandable = expanded || layout.lineCount > foldedLines ||
            (layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0)
        listener?.invoke(expandable, expanded)
    }
}
