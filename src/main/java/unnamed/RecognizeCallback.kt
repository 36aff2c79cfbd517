package unnamed

import com.vallenix.android.speech.tencent.RecognizeResult

/** What one-sentence recognition hands back, on the main thread: the text (never null) or the error. */
interface RecognizeCallback {
    fun onResult(text: String, result: RecognizeResult)

    fun onError(error: Throwable)
}
