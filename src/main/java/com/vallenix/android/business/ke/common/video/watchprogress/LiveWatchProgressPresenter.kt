package com.vallenix.android.business.ke.common.video.watchprogress

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.truman.common.data.RoomInfo
import com.vallenix.android.truman.engine.CallbackListener
import com.vallenix.android.truman.engine.LiveEngine

/**
 * How long the user has watched a live episode: the time in the room while its class runs (from
 * the class's start, or entering a started class, to its end or leaving). refresh() brings the
 * count up to now (the screen calls it on each step change); the count stops when the screen
 * goes. Nothing is sent: the tree names no report of a live episode's watch progress.
 */
class LiveWatchProgressPresenter(
    owner: LifecycleOwner,
    val kePrefix: String,
    val episode: Episode,
    private val liveEngine: LiveEngine
) {
    /** The watched time in milliseconds up to the last refresh. */
    var watchedMillis = 0L
        private set

    /** When the running count began (elapsed realtime), or 0 while the class does not run. */
    private var runningSince = 0L

    private val listener = object : CallbackListener {
        override fun onRoomInfo(roomInfo: RoomInfo) {
            if (roomInfo.isClassStart) start() else stop()
        }

        override fun onStartClass(time: Long) = start()

        override fun onEndClass() = stop()
    }

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                stop()
                liveEngine.removeCallbackListener(listener)
            }
        })
        liveEngine.addCallbackListener(listener)
    }

    /** Adds the time since the last refresh while the class runs. */
    fun refresh() {
        if (runningSince > 0) {
            val now = SystemClock.elapsedRealtime()
            watchedMillis += now - runningSince
            runningSince = now
        }
    }

    private fun start() {
        if (runningSince == 0L) runningSince = SystemClock.elapsedRealtime()
    }

    private fun stop() {
        refresh()
        runningSince = 0L
    }
}
