package com.vallenix.android.cook.course.recipe

import unnamed.LifecycleObserver
import unnamed.LifecycleOwner
import unnamed.MediaPresenter

class VideoLifeObserver(
    private val presenter: MediaPresenter
) : LifecycleObserver {

    /**
     * Playback restarts only when the player reports it should resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (presenter.player.shouldResumePlay()) {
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
