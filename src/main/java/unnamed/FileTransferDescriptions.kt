package unnamed

import java.io.File

/**
 * Builds a message of the form `file -> other: reason`.
 * @param file the file the message is about
 * @param other a second file, appended after ` -> ` if present
 * @param reason an optional reason, appended after `: ` if present
 */
fun describeTransfer(file: File, other: File?, reason: String?): String {
    return formatTransferDescription(file, other, reason)
}

/**
 * For example, file a, other b and reason busy give "a -> b: busy". A null drops its part, so file
 * alone gives "a".
 */
private fun formatTransferDescription(file: File, other: File?, reason: String?): String {
    val sb = StringBuilder(file.toString())
    if (other != null) {
        sb.append(" -> $other")
    }
    if (reason != null) {
        sb.append(": $reason")
    }
    return sb.toString()
}
