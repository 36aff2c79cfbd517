package com.vallenix.android.ui.blur

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import androidx.appcompat.widget.AppCompatImageView

/** Shows a still copy of a video surface (its frame when the mirror starts), e.g. under a panel. */
class MirrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun startMirror(source: TextureView): MirrorView {
        setImageBitmap(source.bitmap)
        return this
    }

    fun stopMirror(): MirrorView {
        setImageDrawable(null)
        return this
    }
}
