/*
 * Feeds live-engine audio into a speech recognizer and hands each non-empty recognition result to
 * the command callback through postToMainThread. The constructor registers an
 * AudioForwardingListener with the LiveEngine, and that listener forwards sample buffers to the
 * shared recognizer only while the activity is in the foreground. Callers start and stop
 * recognition explicitly. Activity destruction unregisters the listener and stops the recognizer.
 */
package com.vallenix.android.cook.lesson.live.practice

import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.truman.engine.CallbackListener
import com.vallenix.android.truman.engine.LiveEngine
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.LiveLogMarker
import unnamed.LogUtils
import unnamed.SpeechRecognizer
import unnamed.SpeechResultListener
import unnamed.isForeground
import unnamed.DimensionUtils.postToMainThread

class VoiceCommandComponent(
    activity: FbActivity,
    liveEngine: LiveEngine,
    commandCallback: (String) -> Unit
) {
    class AudioForwardingListener(
        private val activity: FbActivity,
        private val component: VoiceCommandComponent
    ) : CallbackListener {
        override fun onAudioData(shorts: ShortArray?, size: Int, fragmented: Boolean) {
            if (shorts == null || shorts.isEmpty()) return

            // Buffers that arrive while the activity is not in the foreground are dropped.
            if (!activity.isForeground) return

            // The inverted flag passes true when the buffer is not fragmented.
            component.recognizer.sendAudio(shorts, !fragmented)
        }
    }

    class SpeechResultObserver(
        private val commandCallback: (String) -> Unit
    ) : SpeechResultListener {
        override fun onResult(result: String) {
            if (result.isEmpty()) return

            postToMainThread {
                commandCallback(result)
            }
        }

        override fun onError(e: Throwable) {
            LogUtils.logger.error(LiveLogMarker.liveMarker, "speech recognize error", e)
        }

    }

    private val recognizer = SpeechRecognizer(SpeechResultObserver(commandCallback))

    /**
     * Passing this during construction works because recognizer is declared, and so initialized,
     * above.
     */
    val callbackListener: CallbackListener = AudioForwardingListener(activity, this)

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Unregistering before stopping keeps further audio from reaching a stopped
                // recognizer.
                liveEngine.removeCallbackListener(callbackListener)
                recognizer.stop()
            }
        })
        liveEngine.addCallbackListener(callbackListener)
    }

    fun stopRecognizing() {
        recognizer.stop()
    }

    fun startRecognizing() {
        recognizer.start()
    }


}
