/*
 * Binds the default video player layout: thirteen views under a FrameLayout root. They are a
 * media3 PlayerView, the cover, the turning loading mark, the centre panel and play button, the
 * full-screen back and title, and the bottom bar with the times, seek bar, speed and full-screen
 * button.
 */
package com.vallenix.android.videoplayer.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.vallenix.android.videoplayer.R
import com.vallenix.android.videoplayer.VideoLoadingView

/** The views of video_default_player_view, the default video player: the player, cover, loading mark, play button, full-screen title and back, and the bottom bar. */
class VideoDefaultPlayerViewBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    @JvmField
    val playerView: PlayerView = rootView.findViewById(R.id.player_view)
    @JvmField
    val cover: ImageView = rootView.findViewById(R.id.cover)
    /**
     * Typed as VideoLoadingView, so callers can call startLoading and stopLoading on it directly.
     * The view with this id must be of that class, or building the binding fails with a cast
     * error.
     */
    @JvmField
    val loadingView: VideoLoadingView = rootView.findViewById(R.id.loading_view)
    @JvmField
    val centerPanel: FrameLayout = rootView.findViewById(R.id.center_panel)
    @JvmField
    val playButton: ImageView = rootView.findViewById(R.id.play_button)
    @JvmField
    val fullScreenBack: ImageView = rootView.findViewById(R.id.full_screen_back)
    @JvmField
    val title: TextView = rootView.findViewById(R.id.title)
    @JvmField
    val bottomBar: LinearLayout = rootView.findViewById(R.id.bottom_bar)
    @JvmField
    val currentTime: TextView = rootView.findViewById(R.id.current_time)
    @JvmField
    val seekBar: SeekBar = rootView.findViewById(R.id.seek_bar)
    @JvmField
    val totalTime: TextView = rootView.findViewById(R.id.total_time)
    @JvmField
    val speed: TextView = rootView.findViewById(R.id.speed)
    @JvmField
    val fullScreenButton: ImageView = rootView.findViewById(R.id.full_screen_button)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * As a static method with exactly this parameter list, inflate is the method that
         * ViewBinding.Injector finds and calls with false.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VideoDefaultPlayerViewBinding {
            val root = inflater.inflate(R.layout.video_default_player_view, parent, false)
            if (attachToParent) {
                // Adds the root to parent only on request; the !! throws if parent is null.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): VideoDefaultPlayerViewBinding = VideoDefaultPlayerViewBinding(root as FrameLayout)
    }
}
