/*
 * Lays out header children in a horizontal row, centred vertically, filling the parent's height;
 * SwipeLayout adds it as its default header beside the sliding content.
 */
package com.vallenix.android.home.home.my

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import unnamed.DimensionUtils

class SwipeOverloadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        // A freshly created view has no layout params yet.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Only horizontal padding is set, given in dp and converted to pixels; vertical padding
        // stays zero.
        setPadding(DimensionUtils.dpToPxInt(3), 0, DimensionUtils.dpToPxInt(18), 0)
    }
}
