package unnamed

import java.io.File

/**
 * One piece of recorded speech to recognise: its audio (a url, the bytes or a file; the first
 * that is set is sent), its format and sample rate, and the recogniser's filter and number modes
 * (RecognizeRequest's FILTER_MODE_* and NUMBER_MODE_*).
 */
class RecognizeTask @JvmOverloads constructor(
    val id: String,
    val format: String,
    val sampleRate: Int,
    val data: ByteArray? = null,
    val file: File? = null,
    val url: String? = null,
    val dirtyFilterMode: Int = 0,
    val modalFilterMode: Int = 0,
    val pttFilterMode: Int = 0,
    val numberMode: Int = 1
)
