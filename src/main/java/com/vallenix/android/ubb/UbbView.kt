package com.vallenix.android.ubb

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import unnamed.UbbClickableElement
import unnamed.UbbElement
import unnamed.UbbTextElement
import unnamed.UrlElement

/**
 * Shows UBB text, the markup of the app's rich texts: [p]a paragraph[/p], [b]bold[/b] and
 * [url=address]a link[/url]. Other tags are dropped and their text is kept. A tapped link is
 * reported to the element click listener as a UbbElement of its UrlElement, with the link's start
 * and length in the shown text; tapped [u]underlined text[/u] as a UbbClickableElement of its
 * UbbTextElement. Marks (ranges of the shown text) are drawn on a light yellow background.
 */
class UbbView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun interface ElementClickListener {
        /** Returns whether the click was handled. */
        fun onElementClick(element: UbbElement?, elementIndex: Int, elementLength: Int): Boolean
    }

    private var elementClickListener: ElementClickListener? = null

    var ubb: String? = null
        set(value) {
            field = value
            text = render(value ?: "")
        }

    private var indent = 0

    /** Indents the first line of each paragraph by this many characters. */
    fun setIndent(indent: Int) {
        this.indent = indent
        text = render(ubb ?: "")
    }

    fun setElementClickListener(listener: ElementClickListener?) {
        elementClickListener = listener
    }

    /** A marked range of the shown text, [start, end). */
    class Mark(@JvmField val start: Int, @JvmField val end: Int)

    /** What a selectable view does with a range the user marks ([markSelection]). */
    fun interface Delegate {
        fun onMark(view: UbbView, mark: Mark)
    }

    private var delegate: Delegate? = null
    private var marks: List<Mark> = emptyList()

    /** The scroll view that holds this view (kept for the callers that scroll to a part of it). */
    var scrollView: ViewGroup? = null

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    /** Whether the user may select the text (and mark it). */
    fun setSelectable(selectable: Boolean) {
        setTextIsSelectable(selectable)
    }

    /** Draws these marks (ranges past the text are cut to it). */
    fun setMarkList(marks: List<Mark>?) {
        this.marks = marks ?: emptyList()
        text = render(ubb ?: "")
    }

    /** Marks the selected text: drawn at once and handed to the delegate. Nothing selected, or no delegate: nothing. */
    fun markSelection() {
        val start = minOf(selectionStart, selectionEnd)
        val end = maxOf(selectionStart, selectionEnd)
        val delegate = delegate ?: return
        if (start < 0 || start == end) {
            return
        }
        val mark = Mark(start, end)
        marks = marks + mark
        text = render(ubb ?: "")
        delegate.onMark(this, mark)
    }

    /** How a UBB text is shown: its text size (sp) and the multiplier of its line spacing. */
    class Theme @JvmOverloads constructor(@JvmField val textSize: Float = 16f, @JvmField val lineSpacing: Float = 1.3f)

    fun setTheme(theme: Theme) {
        textSize = theme.textSize
        setLineSpacing(0f, theme.lineSpacing)
    }

    /** Makes the view of a UBB text in its theme. */
    class Parser(@JvmField val theme: Theme) {
        fun createView(context: Context, ubb: String?): UbbView =
            UbbView(context).also {
                it.setTheme(theme)
                it.ubb = ubb
            }
    }

    private fun render(ubb: String): CharSequence {
        val out = SpannableStringBuilder()
        // The open tags: name, value (the address of a url) and where their text starts.
        val open = ArrayList<Triple<String, String, Int>>()
        var last = 0
        for (match in TAG.findAll(ubb)) {
            out.append(ubb, last, match.range.first)
            last = match.range.last + 1
            val name = match.groupValues[2].lowercase()
            if (match.groupValues[1].isEmpty()) {
                if (name == "p" && out.isNotEmpty() && out[out.length - 1] != '\n') {
                    out.append('\n')
                }
                open.add(Triple(name, match.groupValues[3], out.length))
                continue
            }
            val at = open.indexOfLast { it.first == name }
            if (at < 0) {
                continue
            }
            val (_, value, start) = open.removeAt(at)
            when (name) {
                "b" -> out.setSpan(StyleSpan(Typeface.BOLD), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                "url" -> out.setSpan(LinkSpan(value, start, out.length - start), start, out.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                "u" -> {
                    out.setSpan(UnderlineSpan(), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    out.setSpan(TextSpan(out.substring(start), start, out.length - start), start, out.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        out.append(ubb, last, ubb.length)
        if (indent > 0) {
            out.setSpan(LeadingMarginSpan.Standard((indent * textSize).toInt(), 0), 0, out.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        for (mark in marks) {
            val end = minOf(mark.end, out.length)
            if (mark.start in 0 until end) {
                out.setSpan(BackgroundColorSpan(MARK_COLOR), mark.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (out.getSpans(0, out.length, ClickableSpan::class.java).isNotEmpty()) {
            movementMethod = LinkMovementMethod.getInstance()
        }
        return out
    }

    private inner class LinkSpan(private val url: String, private val start: Int, private val length: Int) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            elementClickListener?.onElementClick(UbbElement(UrlElement(url)), start, length)
        }
    }

    private inner class TextSpan(private val text: String, private val start: Int, private val length: Int) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            elementClickListener?.onElementClick(UbbClickableElement(UbbTextElement(text)), start, length)
        }
    }

    companion object {
        private const val MARK_COLOR = 0x66FFD54F
        private val TAG = Regex("\\[(/?)([A-Za-z]+)(?:=([^\\]]*))?]")
    }
}
