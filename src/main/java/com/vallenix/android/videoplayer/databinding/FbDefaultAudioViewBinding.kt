/*
 * Binds the audio view layout: its FrameLayout root and the control container inside it, found by
 * id when the binding is built.
 */
package com.vallenix.android.videoplayer.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.vallenix.android.videoplayer.R

/** The views of fb_default_audio_view, the audio view: the box that holds its control view. */
class FbDefaultAudioViewBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    @JvmField
    val controlContainer: FrameLayout = rootView.findViewById(R.id.control_container)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FbDefaultAudioViewBinding {
            val root = inflater.inflate(R.layout.fb_default_audio_view, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FbDefaultAudioViewBinding = FbDefaultAudioViewBinding(root as FrameLayout)
    }
}
