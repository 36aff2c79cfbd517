package unnamed

/** What streaming recognition hands back: each part of the text as it is recognised, then the end or an error. */
interface SpeechCallback {
    fun onResult(result: String)

    fun onComplete()

    fun onError(error: Throwable)
}
