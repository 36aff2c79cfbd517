package com.vallenix.android.module.vip.course.filterlabel

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.DimensionUtils

/**
 * The label filter that drops down under a list's title bar: a white panel with "全部" and the
 * labels, four to a row, over a dimmed rest of the screen. Tapping a label picks it (its text is the
 * keyword; "全部" is none) and closes the filter; tapping the dimmed part only closes it. The label
 * picked stays marked the next time the filter is shown.
 */
class FilterLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The keyword picked last; null for "全部". */
    var selectedLabel: String? = null
        private set

    private val panel = LinearLayout(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(0x80000000.toInt())
        panel.orientation = VERTICAL
        panel.setBackgroundColor(Color.WHITE)
        val padding = DimensionUtils.dpToPxInt(15)
        panel.setPadding(padding, padding / 3, padding, padding)
        panel.isClickable = true
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows labels as the choices; onSelect gets the keyword picked (null for "全部"), then onClose
     * is told that the filter closed (also when the dimmed part is tapped).
     */
    fun render(labels: List<String>, onSelect: (String?) -> Unit, onClose: () -> Unit) {
        panel.removeAllViews()
        val choices = listOf<String?>(null) + labels
        var row: LinearLayout? = null
        choices.forEachIndexed { index, label ->
            if (index % COLUMNS == 0) {
                row = LinearLayout(context).also {
                    val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    params.topMargin = DimensionUtils.dpToPxInt(10)
                    panel.addView(it, params)
                }
            }
            row!!.addView(choice(label, onSelect, onClose),
                LayoutParams(0, DimensionUtils.dpToPxInt(32), 1f).apply {
                    marginEnd = if (index % COLUMNS == COLUMNS - 1) 0 else DimensionUtils.dpToPxInt(10)
                })
        }
        // The last row is filled up with empty space, so that its labels keep their width.
        val rest = (COLUMNS - choices.size % COLUMNS) % COLUMNS
        repeat(rest) { row!!.addView(android.view.View(context), LayoutParams(0, 0, 1f)) }
        setOnClickListener { close(onClose) }
    }

    private fun choice(label: String?, onSelect: (String?) -> Unit, onClose: () -> Unit): TextView {
        val view = TextView(context)
        view.text = label ?: ALL
        view.gravity = Gravity.CENTER
        view.textSize = 13f
        view.isSingleLine = true
        val selected = label == selectedLabel
        view.isSelected = selected
        view.setTextColor(if (selected) Color.parseColor("#FF3C7CFC") else Color.parseColor("#FF3C464F"))
        view.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        view.setBackgroundColor(if (selected) Color.parseColor("#FFEBF2FF") else Color.parseColor("#FFF5F6F7"))
        view.setOnClickListener {
            selectedLabel = label
            visibility = GONE
            onSelect(label)
            onClose()
        }
        return view
    }

    private fun close(onClose: () -> Unit) {
        visibility = GONE
        onClose()
    }

    companion object {
        const val ALL = "全部"
        private const val COLUMNS = 4
    }
}
