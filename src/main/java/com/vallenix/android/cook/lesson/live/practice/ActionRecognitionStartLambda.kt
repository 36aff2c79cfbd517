/*
 * A function object that, given a timestamp, posts to the UI thread and calls onTick with that
 * timestamp on each listener of the ActionRecognition.
 */
package com.vallenix.android.cook.lesson.live.practice

import unnamed.ActionRecognition
import unnamed.ThreadUtils

internal class ActionRecognitionStartLambda(private val actionRecognition: ActionRecognition) : Function1<Long, Unit> {
    override fun invoke(ts: Long) {
        // The listeners are read inside the posted block, not when invoke is called.
        ThreadUtils.runOnUiThread { notifyListeners(actionRecognition, ts) }
    }

    private fun notifyListeners(actionRecognition: ActionRecognition, ts: Long) {
        actionRecognition.listeners.forEach { it.onTick(ts) }
    }
}
