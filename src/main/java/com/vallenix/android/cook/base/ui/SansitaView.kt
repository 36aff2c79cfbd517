/*
 * ShadowButton whose three constructors each call init after super, so Sansita-ExtraBold.ttf,
 * loaded through FontUtils, replaces any typeface set by XML attributes or styles.
 */
package com.vallenix.android.cook.base.ui

import android.content.Context
import android.util.AttributeSet
import com.vallenix.android.ui.shadow.ShadowButton
import unnamed.FontUtils

class SansitaView : ShadowButton {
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
     * Public, so calling it again reloads the font.
     */
    fun init() {
        typeface = FontUtils.loadTypeface(context, "Sansita-ExtraBold.ttf")
    }

    companion object
}
