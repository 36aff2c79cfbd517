/*
 * Binds the video view layout under a FrameLayout root. It holds an AspectRatioFrameLayout, the
 * TextureView, the loading mark, the play button and the container the controls go into, each
 * found by id once.
 */
package com.vallenix.android.videoplayer.databinding

import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.viewbinding.ViewBinding
import com.vallenix.android.videoplayer.R

/** The views of fb_default_video_view, the video view: the picture in its aspect ratio, the loading mark, the play button and the box of the controls. */
class FbDefaultVideoViewBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    @JvmField
    val aspectRatioLayout: AspectRatioFrameLayout = rootView.findViewById(R.id.aspect_ratio_layout)
    @JvmField
    val textureView: TextureView = rootView.findViewById(R.id.texture_view)
    /**
     * This field is typed as a plain ImageView, so a caller reaches no VideoLoadingView methods
     * through it without a cast.
     */
    @JvmField
    val loadingView: ImageView = rootView.findViewById(R.id.loading_view)
    @JvmField
    val playButton: ImageView = rootView.findViewById(R.id.play_button)
    @JvmField
    val controlContainer: FrameLayout = rootView.findViewById(R.id.control_container)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FbDefaultVideoViewBinding {
            // Returns bind(root) for the detached root; that same root is added to parent only
            // when attachToParent is true.
            val root = inflater.inflate(R.layout.fb_default_video_view, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FbDefaultVideoViewBinding = FbDefaultVideoViewBinding(root as FrameLayout)
    }
}
