/*
 * ShadowButton that loads BioRhymeExpanded-ExtraBold.ttf through FontUtils in every constructor.
 * Each constructor does this after the superclass has applied attributes, so this font replaces
 * any typeface from XML or styles.
 */
package com.vallenix.android.cook.base.ui

import android.content.Context
import android.util.AttributeSet
import com.vallenix.android.ui.shadow.ShadowButton
import unnamed.FontUtils

class CookTagView : ShadowButton {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Public, so a later call reloads the font.
     */
    fun init() {
        typeface = FontUtils.loadTypeface(context, "BioRhymeExpanded-ExtraBold.ttf")
    }

    companion object
}
