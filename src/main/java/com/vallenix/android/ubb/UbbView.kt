package com.vallenix.android.ubb

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import unnamed.UbbElement
import unnamed.UrlElement

/**
 * Shows UBB text, the markup of the app's rich texts: [p]a paragraph[/p], [b]bold[/b] and
 * [url=address]a link[/url]. Other tags are dropped and their text is kept. A tapped link is
 * reported to the element click listener as a UbbElement of its UrlElement, with the link's start
 * and length in the shown text.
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
            }
        }
        out.append(ubb, last, ubb.length)
        if (indent > 0) {
            out.setSpan(LeadingMarginSpan.Standard((indent * textSize).toInt(), 0), 0, out.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        if (out.getSpans(0, out.length, LinkSpan::class.java).isNotEmpty()) {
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

    companion object {
        private val TAG = Regex("\\[(/?)([A-Za-z]+)(?:=([^\\]]*))?]")
    }
}
