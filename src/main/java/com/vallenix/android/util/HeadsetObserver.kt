/*
 * Runs a caller's pause action whenever the system broadcasts that audio is becoming noisy, for
 * example when headphones are unplugged. A single receiver is kept in the receiver field, and it
 * stays registered from startObserve until stopObserve.
 */
package com.vallenix.android.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class HeadsetObserver(private val context: Context) {
    private var receiver: BroadcastReceiver? = null

    fun startObserve(pause: Runnable) {
        // Unregisters any earlier receiver first, so repeated starts leave only one registered.
        stopObserve()
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                pause.run()
            }
        }
        context.registerReceiver(receiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
    }

    fun stopObserve() {
        receiver?.let {
            // If the context rejects the unregister, the error is printed and the field is still
            // cleared.
            try {
                context.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            receiver = null
        }
    }
}
