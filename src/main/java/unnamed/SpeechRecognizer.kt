package unnamed

import java.io.IOException
import java.io.PipedInputStream
import java.io.PipedOutputStream

/** What the voice commands hear: each part of the text recognised, or an error. */
interface SpeechResultListener {
    fun onResult(result: String)

    fun onError(e: Throwable)
}

/**
 * Recognises the live engine's microphone audio (16 kHz 16-bit PCM) through the streaming
 * recogniser (XunfeiRecognizer): between start and stop, each utterance (the chunks of sendAudio
 * up to the one marked last) is one recognition session whose texts go to [listener].
 */
class SpeechRecognizer(private val listener: SpeechResultListener) {
    private var started = false
    private var session: XunfeiRecognizer? = null
    private var audio: PipedOutputStream? = null

    fun start() {
        started = true
    }

    fun stop() {
        started = false
        endUtterance()
        session?.stop()
        session = null
    }

    @Synchronized
    fun sendAudio(shorts: ShortArray, last: Boolean) {
        if (!started) {
            return
        }
        val out = audio ?: openSession()
        val bytes = ByteArray(shorts.size * 2)
        shorts.forEachIndexed { i, sample ->
            bytes[2 * i] = sample.toInt().toByte()
            bytes[2 * i + 1] = (sample.toInt() shr 8).toByte()
        }
        try {
            out.write(bytes)
        } catch (e: IOException) {
            listener.onError(e)
        }
        if (last) {
            endUtterance()
        }
    }

    private fun openSession(): PipedOutputStream {
        val input = PipedInputStream(PIPE_BYTES)
        val out = PipedOutputStream(input)
        audio = out
        session = XunfeiRecognizer(input, object : SpeechCallback {
            override fun onResult(result: String) = listener.onResult(result)

            override fun onComplete() {}

            override fun onError(error: Throwable) = listener.onError(error)
        }).also { it.start() }
        return out
    }

    @Synchronized
    private fun endUtterance() {
        audio?.close()
        audio = null
    }

    companion object {
        /** Room for ten seconds of audio before the writer waits for the recogniser. */
        private const val PIPE_BYTES = 320_000
    }
}
