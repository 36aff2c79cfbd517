/*
 * Holds the three views of the audio control layout, each looked up once by id in the LinearLayout
 * root and kept as a field. inflate creates that root and returns bind(root).
 */
package com.vallenix.android.videoplayer.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.vallenix.android.videoplayer.R

/** The views of fb_default_audio_control_view, the audio control: position, seek bar and duration. */
class FbDefaultAudioControlViewBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    @JvmField
    val currentTime: TextView = rootView.findViewById(R.id.current_time)
    @JvmField
    val seekBar: SeekBar = rootView.findViewById(R.id.seek_bar)
    @JvmField
    val totalTime: TextView = rootView.findViewById(R.id.total_time)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FbDefaultAudioControlViewBinding {
            // Inflated with attachToRoot false so that the result is this layout's own root and
            // not parent; parent still supplies the layout params.
            val root = inflater.inflate(R.layout.fb_default_audio_control_view, parent, false)
            if (attachToParent) {
                // Throws when attachToParent is true and parent is null.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FbDefaultAudioControlViewBinding = FbDefaultAudioControlViewBinding(root as LinearLayout)
    }
}
