/*
 * Binding for video_replay_activity. The private constructor looks up the player, the back and
 * title texts and the question and red packet containers by id from a FrameLayout root. inflate()
 * inflates the layout and passes the root to bind(), which is the only way to build one.
 */
package com.vallenix.android.module.video.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.vallenix.android.module.video.R
import com.vallenix.android.video.DefaultVideoPlayerView

/** The views of video_replay_activity, the lecture replay: the player, the top bar, the question and red packet containers. */
class VideoReplayActivityBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * Every property is looked up eagerly with findViewById, and its non-null type makes a missing
     * view fail when the binding is constructed.
     */
    @JvmField
    val videoView: DefaultVideoPlayerView = rootView.findViewById(R.id.video_view)
    @JvmField
    val back: TextView = rootView.findViewById(R.id.back)
    @JvmField
    val title: TextView = rootView.findViewById(R.id.title)
    @JvmField
    val questionContainer: FrameLayout = rootView.findViewById(R.id.question_container)
    @JvmField
    val redPacketContainer: FrameLayout = rootView.findViewById(R.id.red_packet_container)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VideoReplayActivityBinding {
            val root = inflater.inflate(R.layout.video_replay_activity, parent, false)
            if (attachToParent) {
                // When attachToParent is true, parent must not be null, or !! throws here.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): VideoReplayActivityBinding = VideoReplayActivityBinding(root as FrameLayout)
    }
}
