/*
 * Binds the video cover layout: the cover picture and its play button inside a FrameLayout root,
 * each found once by id.
 */
package com.vallenix.android.videoplayer.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.vallenix.android.videoplayer.R

/** The views of fb_default_video_cover_view, the video cover: its picture and play button. */
class FbDefaultVideoCoverViewBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    @JvmField
    val cover: ImageView = rootView.findViewById(R.id.cover)
    @JvmField
    val coverPlayButton: ImageView = rootView.findViewById(R.id.cover_play_button)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FbDefaultVideoCoverViewBinding {
            // Passing parent without attaching lets the inflater take layout params from it.
            val root = inflater.inflate(R.layout.fb_default_video_cover_view, parent, false)
            if (attachToParent) {
                // parent must not be null here, or the !! throws.
                parent!!.addView(root)
            }
            return bind(root)
        }

        /**
         * bind expects the layout's own root; any other view fails the cast.
         */
        @JvmStatic
        fun bind(root: View): FbDefaultVideoCoverViewBinding = FbDefaultVideoCoverViewBinding(root as FrameLayout)
    }
}
