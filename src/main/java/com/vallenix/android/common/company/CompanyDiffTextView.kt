/*
 * Text view that runs non-empty String text through replaceBrandName before passing it on to the
 * platform setText.
 */
package com.vallenix.android.common.company

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import unnamed.replaceBrandName

class CompanyDiffTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null, empty or non-String text, such as Spanned, is passed through unchanged.
        if (text.isNullOrEmpty() || text !is String) {
            super.setText(text, type)
        } else {
            super.setText(text.replaceBrandName(), type)
        }
    }
}
