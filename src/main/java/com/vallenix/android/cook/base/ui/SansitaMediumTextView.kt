/*
 * Text view whose init block swaps in a FontUtils-loaded typeface after the superclass constructor
 * runs, so it overrides any typeface from XML or styles.
 */
package com.vallenix.android.cook.base.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.FontUtils

/**
 * 加载 Sansita-Medium.ttf 字体
 */
class SansitaMediumTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        typeface = FontUtils.loadTypeface(context, "Sansita-Medium.ttf")
    }

    companion object
}
