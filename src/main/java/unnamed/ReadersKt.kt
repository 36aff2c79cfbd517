package unnamed

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * Copies this reader to [out] and returns the number of chars copied.
 */
fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    // Counts in Long so totals above Int.MAX_VALUE chars are not lost; loops until read returns -1
    // at end of stream.
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = this.read(buffer)
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = this.read(buffer)
    }
    return charsCopied
}

/**
 * Reads this reader content as a String.
 */
fun Reader.readText(): String {
    // Reads to the end of the stream; this reader is not closed here.
    val buffer = StringWriter()
    copyTo(buffer)
    return buffer.toString()
}
