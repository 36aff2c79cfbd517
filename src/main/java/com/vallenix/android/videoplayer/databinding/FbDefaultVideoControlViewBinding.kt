/*
 * Binds the video control layout: twelve views under a ConstraintLayout root. They run from the
 * top shadow and the bar with the back button and title, through the play button, to the bottom
 * shadow and the bar with position, seek bar, duration, speed and full-screen button. Each view is
 * looked up once, when bind wraps the root, and kept as a public field.
 */
package com.vallenix.android.videoplayer.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.vallenix.android.videoplayer.R

/** The views of fb_default_video_control_view, the video controls: the top bar (back, title), play, and the bottom bar (times, seek bar, speed, full screen). */
class FbDefaultVideoControlViewBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    @JvmField
    val topShadow: View = rootView.findViewById(R.id.top_shadow)
    @JvmField
    val topContainer: LinearLayout = rootView.findViewById(R.id.top_container)
    @JvmField
    val backButton: ImageView = rootView.findViewById(R.id.back_button)
    @JvmField
    val titleText: TextView = rootView.findViewById(R.id.title_text)
    @JvmField
    val playButton: ImageView = rootView.findViewById(R.id.play_button)
    @JvmField
    val bottomShadow: View = rootView.findViewById(R.id.bottom_shadow)
    @JvmField
    val bottomContainer: LinearLayout = rootView.findViewById(R.id.bottom_container)
    @JvmField
    val positionText: TextView = rootView.findViewById(R.id.position_text)
    @JvmField
    val seekBar: SeekBar = rootView.findViewById(R.id.seek_bar)
    @JvmField
    val durationText: TextView = rootView.findViewById(R.id.duration_text)
    @JvmField
    val speedButton: TextView = rootView.findViewById(R.id.speed_button)
    @JvmField
    val fullScreenButton: ImageView = rootView.findViewById(R.id.full_screen_button)

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FbDefaultVideoControlViewBinding {
            // The root is inflated detached and, if asked, added afterwards. Inflating straight
            // into the parent would return the parent rather than this root.
            val root = inflater.inflate(R.layout.fb_default_video_control_view, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        /**
         * Throws ClassCastException when root is not a ConstraintLayout.
         */
        @JvmStatic
        fun bind(root: View): FbDefaultVideoControlViewBinding = FbDefaultVideoControlViewBinding(root as ConstraintLayout)
    }
}
