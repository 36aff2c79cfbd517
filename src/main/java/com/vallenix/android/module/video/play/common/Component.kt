package com.vallenix.android.module.video.play.common

/** A part that a play screen adds to itself (its components); the screen ends each one when it closes. */
interface Component {
    fun onDestroy()
}
