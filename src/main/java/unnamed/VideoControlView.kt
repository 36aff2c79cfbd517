package unnamed

import android.view.View

/** The controls of a video view (FbDefaultVideoView): play state, progress, speed, title and full screen. */
interface VideoControlView {
    fun getView(): View

    fun setPlaying(playing: Boolean)

    /** Duration and position in milliseconds. */
    fun updateProgress(duration: Long, progress: Long)

    fun setSpeed(speed: Float)

    fun setTitle(title: String?)

    fun setFullScreen(fullScreen: Boolean)
}
