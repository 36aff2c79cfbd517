package com.vallenix.android.cook.course.recipe

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.MediaPresenter

class VideoLifeObserver(
    private val presenter: MediaPresenter
) : DefaultLifecycleObserver {

    /**
     * Playback restarts only when the player still wants to play (playWhenReady); the pause of
     * onPause clears that, so a page coming back stays paused.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (presenter.player.playWhenReady) {
            presenter.requestPlay()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        presenter.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Playback is paused before the presenter is released.
        presenter.pause()
        presenter.release()
    }
}
