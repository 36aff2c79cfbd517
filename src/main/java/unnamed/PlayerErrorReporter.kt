package unnamed

import android.util.Log
import androidx.media3.common.PlaybackException

/** Logs what went wrong with playback and where (the page and the component). */
object PlayerErrorReporter {
    private const val TAG = "PlayerError"

    @JvmStatic
    fun reportPlaybackError(uri: String?, cachePath: String, started: Boolean, page: String, component: String,
                            error: PlaybackException) {
        Log.e(TAG, "$page/$component: ${error.errorCodeName} playing $uri (cache: $cachePath, started: $started)", error)
    }

    @JvmStatic
    fun reportEmptySource(page: String, component: String) {
        Log.w(TAG, "$page/$component: empty media url")
    }
}
