package unnamed

import android.view.View

/** The controls of an audio view (FbDefaultAudioView): the play state, the progress and whether it can play. */
interface AudioControlView {
    fun setPlaying(isPlaying: Boolean)

    /** Duration and position in milliseconds. */
    fun setProgress(duration: Long, position: Long)

    fun setPlayable(isPlayable: Boolean)

    fun getView(): View
}
