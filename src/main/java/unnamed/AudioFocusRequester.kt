/*
 * Keeps the manager and the request from the latest requestFocus so that abandonFocus releases
 * that same request. The focus flag starts from the grant result and then follows every focus
 * change the system reports, so hasFocus shows the latest answer.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import androidx.core.util.Consumer

/**
 * Holds the audio focus for one player: [requestFocus] asks the system for it and tells the
 * callback whether it was granted; every later change of focus goes to the listener.
 */
class AudioFocusRequester(private val listener: AudioManager.OnAudioFocusChangeListener) {
    private var audioManager: AudioManager? = null
    private var request: AudioFocusRequest? = null
    /**
     * True only after a grant or an AUDIOFOCUS_GAIN change; a transient loss or a duck sets it to
     * false.
     */
    private var focus = false

    fun hasFocus(): Boolean = focus

    fun requestFocus(context: Context, callback: Consumer<Boolean>) {
        val manager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build()
            )
            .setOnAudioFocusChangeListener { change ->
                focus = change == AudioManager.AUDIOFOCUS_GAIN
                listener.onAudioFocusChange(change)
            }
            .build()
        audioManager = manager
        request = focusRequest
        // Only AUDIOFOCUS_REQUEST_GRANTED counts as focus; a failed or delayed answer leaves it
        // false.
        focus = manager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        callback.accept(focus)
    }

    fun abandonFocus() {
        val manager = audioManager
        val focusRequest = request
        // Before any requestFocus both are null, so only the flag is cleared.
        if (manager != null && focusRequest != null) {
            manager.abandonAudioFocusRequest(focusRequest)
        }
        focus = false
    }
}
