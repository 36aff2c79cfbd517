package unnamed

import android.content.Context
import android.view.View
import com.vallenix.android.util.HeadsetObserver

/**
 * Tells a player's view when playback is interrupted from outside: the headphones are unplugged
 * (the sound would otherwise move to the speaker).
 */
class PlaybackInterruptWatcher(context: Context) {
    private val headsetObserver = HeadsetObserver(context)

    fun watch(view: View, onInterrupt: Runnable) {
        headsetObserver.startObserve(onInterrupt)
    }

    fun unwatch() {
        headsetObserver.stopObserve()
    }
}
