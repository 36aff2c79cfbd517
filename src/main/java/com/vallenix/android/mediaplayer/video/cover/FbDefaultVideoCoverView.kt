/*
 * Inflates the default cover layout into itself and exposes its cover image and play button, read
 * through the binding on each access.
 */
package com.vallenix.android.mediaplayer.video.cover

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallenix.android.videoplayer.databinding.FbDefaultVideoCoverViewBinding

/**
 * 默认播放器封面
 */
class FbDefaultVideoCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created during construction, so both getters work right after the constructor.
     */
    val binding =
        FbDefaultVideoCoverViewBinding.inflate(LayoutInflater.from(context), this, true)

    val coverView: ImageView
        get() = binding.cover

    val coverPlayButton: ImageView
        get() = binding.coverPlayButton
}
